package com.pelratra.android.explore.details

import com.pelratra.android.core.util.CanonicalDateFormats
import java.time.LocalDate

/** Helper data model class to conveniently hold a set of airports codes and a set of dates. */
internal data class AirportsAndDates(
        val originAirportCode: String?,
        val destinationName: String,
        val destinationAirportCode: String,
        val destinationCity: String?,
        val destinationCityId: String?,
        val departureDate: LocalDate,
        val durationInDays: Int
) {
        /**
         * Recomputed on every access from departureDate.
         */
        val canonicalDepartureDate: String
                get() = CanonicalDateFormats.toString(departureDate)
        /**
         * Departure on day 10 with durationInDays 7 returns on day 17.
         */
        val returnDate: LocalDate
                get() = departureDate.plusDays(durationInDays.toLong())
        val canonicalReturnDate: String
                get() = CanonicalDateFormats.toString(returnDate)
}
