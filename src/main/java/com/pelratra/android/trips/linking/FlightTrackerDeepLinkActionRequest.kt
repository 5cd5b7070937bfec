package com.pelratra.android.trips.linking

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/** The flight tracker search a link asks for: a flight on a day, or an airport's schedule. */
sealed class FlightTrackerDeepLinkActionRequest : Parcelable {

    /** True when the link held everything the search needs. */
    abstract fun isComplete(): Boolean

    @Parcelize
    data class SearchByFlightFlightTrackerDeepLinkActionRequest(
        val airlineCode: String? = null,
        val flightNumber: String? = null,
        val departureDate: LocalDate? = null,
    ) : FlightTrackerDeepLinkActionRequest() {
        override fun isComplete() = airlineCode != null && flightNumber != null && departureDate != null
    }

    @Parcelize
    data class SearchByScheduleFlightTrackerDeepLinkActionRequest(
        val airportCode: String,
    ) : FlightTrackerDeepLinkActionRequest() {
        override fun isComplete() = true
    }
}
