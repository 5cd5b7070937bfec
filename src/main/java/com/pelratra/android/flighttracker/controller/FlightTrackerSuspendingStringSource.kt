package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.common.SuspendingStringSource
import kotlinx.coroutines.rx3.awaitFirst

/**
 * The splash screen's active flight tracker id: the encoded id of the first manually tracked
 * flight that is active or scheduled within a day, or an empty string when there is none.
 */
internal class FlightTrackerSuspendingStringSource(
    private val flightTrackerController: FlightTrackerController,
) : SuspendingStringSource {

    override suspend fun invoke(): String =
        flightTrackerController.findManuallyTrackedFlightWithDepartureWithinADay().awaitFirst()
}
