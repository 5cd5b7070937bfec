/*
 * Orders flights by the status description that StatusDescriptionCache gives for each, using that
 * value's own compareTo.
 */
package com.pelratra.android.newflighttracker.schedule

import android.content.Context
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

internal class FlightTrackerComparator(private val context: Context) : Comparator<FlightTrackerResponse> {

    override fun compare(o1: FlightTrackerResponse, o2: FlightTrackerResponse): Int {
        val status1 = StatusDescriptionCache.INSTANCE.get(context, o1)
        val status2 = StatusDescriptionCache.INSTANCE.get(context, o2)
        // Throws NullPointerException if either lookup gives null.
        return status1!!.compareTo(status2!!)
    }
}
