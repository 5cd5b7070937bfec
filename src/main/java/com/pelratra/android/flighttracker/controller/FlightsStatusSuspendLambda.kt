/*
 * Fetches statuses for several flights by passing a prebuilt query map straight to the
 * controller's flight tracker service and returning its list unchanged.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

class FlightsStatusSuspendLambda (
    private val controller: FlightTrackerControllerImpl,
    private val queryMap: Map<String, String>,
) {

    /**
     * @return The response from the call
     */
    suspend operator fun invoke(): List<FlightTrackerResponse> {
        return controller.flightTrackerService.getFlightsStatus(queryMap)
    }
}
