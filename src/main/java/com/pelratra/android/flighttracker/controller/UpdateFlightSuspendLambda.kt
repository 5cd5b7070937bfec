/*
 * Refreshes one tracked flight's status over the network and stores the result. A flight with a
 * history id is fetched directly by airline code and that id. A flight without one goes to the
 * flight tracker service when its departure date is supported, or to the OAG lookup otherwise.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import app.trips.display.TimezoneIndependentTimes
import flightstatus.FlightStatusRequestFactory
import tracking.FlightTrackerUpdateSource
import tracking.StatusTracker

class UpdateFlightSuspendLambda(
    private val response: FlightTrackerResponse,
    private val updateSource: FlightTrackerUpdateSource,
    private val controller: FlightTrackerControllerImpl,
) {

    /**
     * @return The updated flight object.
     */
    suspend operator fun invoke(): FlightTrackerResponse {
        val flights: List<FlightTrackerResponse>
        // A status request is tracked only before the service calls and never on the OAG path.
        if (response.flightHistoryId.isNullOrEmpty()) {
            flights = if (TimezoneIndependentTimes.isSupportedByFlightstats(response.departureDateServerFormatted)) {
                StatusTracker.trackStatusRequested(updateSource)
                controller.flightTrackerService.getFlightsStatus(FlightStatusRequestFactory.buildFlightStatusRequest(response).toQueryMap())
            } else {
                // airlineCode, flightNumber and tripId must be non-null here, or the !! assertions
                // throw.
                controller.getOAGFlights(
                    response.airlineCode!!,
                    response.flightNumber!!,
                    controller.localDateToEpochTimestamp(response.scheduledDepartureGateLocalDate),
                    response.tripId!!
                )
            }
        } else {
            StatusTracker.trackStatusRequested(updateSource)
            flights = controller.flightTrackerService.getFlightStatus(response.airlineCode!!, response.flightHistoryId!!)
        }
        // An empty result keeps the original response. Otherwise the first match is mutated in
        // place to carry the original tripId, which fetched flights may not have.
        val foundResponse = if (flights.isEmpty()) response else flights[0].apply {
            tripId = response.tripId
        }

        // Callers receive the object that the DAO returns after saving, not foundResponse itself.
        return controller.dao.saveFlightAndGet(foundResponse)
    }
}
