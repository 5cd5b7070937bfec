/*
 * Immutable snapshot of the flight search form's inputs, the type that
 * generateLannenexFlightSearchFormDataIfNeeded accepts; changed values come from copy().
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.LocalDate

/**
 * Every field defaults to null except multicityParams, which defaults to an empty list, so
 * FlightSearchFormState() describes an empty form.
 */
data class FlightSearchFormState(
    val origin: FlightSearchAirportParams? = null,
    val destination: FlightSearchAirportParams? = null,
    val departureDate: LocalDate? = null,
    val departureFlex: DatePickerFlexibleDateOption? = null,
    val returnDate: LocalDate? = null,
    val returnFlex: DatePickerFlexibleDateOption? = null,
    val ptcParams: AbstractPTCParams? = null,
    val cabinClass: CabinType? = null,
    val multicityParams: List<MulticityFlightParams> = listOf(),
)
