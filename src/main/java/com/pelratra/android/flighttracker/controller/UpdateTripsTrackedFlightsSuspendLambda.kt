/*
 * Refreshes flight statuses for a batch of trips and returns each trip's tracked flights as stored
 * afterwards. Flight segments from all trips are narrowed to those with no stored flight or an
 * expired cache, and these are fetched in one batched service call. Each trip is then cached and
 * read back from the DAO, keyed by encoded trip id.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import com.pelratra.android.trips.network.requests.FlightsStatusRequest
import flightstatus.FlightStatusRequestFactory
import tracking.FlightTrackerUpdateSource
import tracking.StatusTracker

class UpdateTripsTrackedFlightsSuspendLambda(
    private val tripDetailsList: List<TripDetails>,
    private val controller: FlightTrackerControllerImpl,
) {

    /**
     * @return The map of encoded trip ID to list of updated tracked flights
     */
    suspend operator fun invoke(): Map<String, List<FlightTrackerResponse>> {
        // Every segment must be non-null, or the !! throws. Segments whose stored flight is still
        // fresh are dropped and cost no request.
        val segments = tripDetailsList.map(TripEventUtils::getFlightSegmentsFromTheTrip).flatten()
            .filter { segment ->
                val encodedFlightString = controller.trackedFlightId(segment!!)
                val existingFlight = controller.dao.getFlightClearingOutdated(encodedFlightString)
                existingFlight == null || existingFlight.cacheHasExpired()
            }

        // When the device is offline or nothing is stale, flights is empty, but trips are still
        // cached and read back below.
        val flights = if (segments.isEmpty() || !controller.networkStateManager.isDeviceOnline()) emptyList<FlightTrackerResponse>()
        else {
            // One status-request event is tracked per stale segment, so three stale segments
            // record three events for a single batched call.
            segments.forEach { _ ->
                StatusTracker.trackStatusRequested(FlightTrackerUpdateSource.CHEDDAR_FRONT_DOOR)
            }
            val requests = FlightStatusRequestFactory.buildFlightStatusRequests(segments)
            controller.flightTrackerService.getFlightsStatus(FlightsStatusRequest(requests!!).toQueryMap())
        }

        // Each trip is passed the whole fetched list, not only its own flights.
        tripDetailsList.forEach { tripDetails -> controller.cacheTripTrackerFlights(tripDetails, flights) }
        val freshFlights = mutableMapOf<String, List<FlightTrackerResponse>>()
        // Trips that share an encoded id overwrite one another in the map, and the last one wins.
        tripDetailsList.forEach { tripDetails ->
            val encodedTripId = tripDetails.encodedTripId
            freshFlights[encodedTripId] = controller.dao.getTripTrackedFlights(tripDetails.encodedTripId).toMutableList()
        }
        return freshFlights
    }
}
