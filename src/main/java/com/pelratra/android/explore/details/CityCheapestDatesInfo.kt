/*
 * Immutable value pairing an origin airport with a destination's names, codes and city id, plus
 * departure and return dates.
 */
package com.pelratra.android.explore.details

import java.time.LocalDate

data class CityCheapestDatesInfo(val originAirportCode: String?, val destinationName: String, val destinationAirportCode: String, val destinationCity: String?, val destinationCityId: String?, val departureDate: LocalDate, val returnDate: LocalDate)
