/*
 * Orders flight tracker responses by the calendar date of their scheduled gate arrival and ignores
 * the time of day, so flights arriving on the same day compare equal.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

class ArrivalDateComparator : Comparator<FlightTrackerResponse> {

    override fun compare(lhs: FlightTrackerResponse, rhs: FlightTrackerResponse): Int {
        return compareValues(
            lhs.scheduledArrivalGateDateTime.toLocalDate(),
            rhs.scheduledArrivalGateDateTime.toLocalDate()
        )
    }
}
