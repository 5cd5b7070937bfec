/*
 * Bundles the inputs a date picker command needs for one flight leg: its leg and date-selector
 * view models, travellers, cabin, trip flags and an optional earliest date.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.search.flight.data.model.CabinType
import java.time.LocalDate

data class DatePickerCommandParams(
    val searchParamsViewModel: FlightLegViewModel,
    val dateSelectorViewModel: FlightDateSelectorViewModel,
    val passengerCount: Int,
    val cabinClass: CabinType,
    val isNonStopOnly: Boolean,
    val isMultiCity: Boolean,
    val minSelectableDate: LocalDate?,
)
