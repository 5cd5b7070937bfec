/*
 * Wraps another comparator and uses the wrapped comparator's non-zero result as final. On a tie it
 * orders flights by the time of day of their scheduled gate arrival. For example, two flights on
 * the same date arriving at 09:00 and 14:30 compare negative.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

class ThenByArrivalTimeComparator(private val comparator: Comparator<FlightTrackerResponse>) : Comparator<FlightTrackerResponse> {
    override fun compare(lhs: FlightTrackerResponse, rhs: FlightTrackerResponse): Int {
        val result = comparator.compare(lhs, rhs)
        return if (result != 0) {
            result
        } else compareValues(
            lhs.scheduledArrivalGateDateTime.toLocalTime(),
            rhs.scheduledArrivalGateDateTime.toLocalTime()
        )
    }
}
