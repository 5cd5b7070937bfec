/*
 * Holds a flight search form's optional inputs: origin and destination airports plus departure and
 * return dates, each date paired with a flexibility option, all defaulting to null.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.LocalDate

data class FlightSearchFormParams(
    val origin: FlightSearchAirportParams? = null,
    val destination: FlightSearchAirportParams? = null,
    val departureDate: LocalDate? = null,
    val departureFlex: DatePickerFlexibleDateOption? = null,
    val returnDate: LocalDate? = null,
    val returnFlex: DatePickerFlexibleDateOption? = null
)
