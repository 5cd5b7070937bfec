/*
 * Wraps another comparator and breaks its ties by the declaration order of each flight's
 * statusType enum, so reordering the enum constants changes the sort.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

class ThenByStatusTypeComparator(private val comparator: Comparator<FlightTrackerResponse>) : Comparator<FlightTrackerResponse> {
    override fun compare(lhs: FlightTrackerResponse, rhs: FlightTrackerResponse): Int {
        val result = comparator.compare(lhs, rhs)
        return if (result != 0) {
            result
        } else compareValues(lhs.statusType.ordinal, rhs.statusType.ordinal)
    }
}
