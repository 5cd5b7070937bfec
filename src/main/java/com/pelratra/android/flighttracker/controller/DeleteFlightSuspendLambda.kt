/*
 * Deletes a tracked flight from the DAO, then deregisters its notification tracker by the flight's
 * encoded string. If deleteFlight throws, the deregistration is skipped.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

class DeleteFlightSuspendLambda(
    private val response: FlightTrackerResponse,
    private val controller: FlightTrackerControllerImpl,
) {

    suspend operator fun invoke() {
        response.generateEncodedString()
        controller.dao.deleteFlight(response)
        controller.deregisterFlightTrackersForNotification(listOf(response.generateEncodedString()))
    }
}
