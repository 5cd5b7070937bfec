package com.pelratra.android.common.calendar.utilities

import app.datetime.getZonedDateTime
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.LocalDate

/** The minimum departure date that we will allow to be selected based on the timezone of the search params. Defaults to actual device local time if no params are available. */
val FlightSearchAirportParams?.earliestPossibleDepartureDateForDatePicker: LocalDate
    get() = this?.timeZoneId?.getZonedDateTime()?.toLocalDate() ?: LocalDate.now()

/** Returns if the airport code is available from [FlightSearchAirportParams.airportCode]. */
val FlightSearchAirportParams?.isAirportCodeAvailable: Boolean
    get() = this?.airportCode.isNullOrBlank().not()

/** Retrieves the airport code or throws. */
fun FlightSearchAirportParams.requireAirportCode(): String =
    requireNotNull(airportCode) { "FlightSearchAirportParams allows for a null airportCode, but it is not allowed here." }
