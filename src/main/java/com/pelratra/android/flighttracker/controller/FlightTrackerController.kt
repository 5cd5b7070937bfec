/*
 * Every method returns an RxJava type: Completable where only success or failure matters, Single
 * for exactly one value, and Observable for a stream. FeedbackRepository and
 * FlightTrackerSuspendingStringSource call it.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.model.responses.OagLookupResponse
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import tracking.FlightTrackerUpdateSource

/**
 * The flight tracker: flights the user tracks by hand and the flights of the user's trips, kept in
 * the local database, refreshed from the flight status service and registered for status
 * notifications.
 */
interface FlightTrackerController {

    fun getOAGFlights(airlineCode: String, flightNumber: String, departureDate: Long): Observable<OagLookupResponse>

    fun cleanupTripTrackedFlights(trip: TripDetails): Completable

    fun containsManuallyTrackedFlight(flightTrackerId: String): Single<Boolean>

    fun createTripsFlightsTrackersAdapterItems(): Observable<List<TripSummaryBaseItem>>

    fun deleteAll(): Completable

    fun deleteFlight(flightTracker: FlightTrackerResponse): Observable<Boolean>

    fun deleteTripTrackedFlights(tripId: String): Observable<Boolean>

    fun deleteTripsTrackedFlights(): Completable

    fun deregisterFlightTrackerForNotification(trackerId: String): Single<Boolean>

    /**
     * FlightTrackerSuspendingStringSource awaits the first item with awaitFirst, which fails on an
     * empty stream. An implementation therefore has to emit a value, an empty string when no
     * flight qualifies.
     */
    fun findManuallyTrackedFlightWithDepartureWithinADay(): Observable<String>

    /**
     * FeedbackRepository turns this list into JSON for the feedback upload and sends an empty
     * string for an empty list. An error here fails the upload, because the API call is chained
     * after it.
     */
    fun getAllTrackedFlights(): Single<List<FlightTrackerResponse>>

    fun getFlight(id: String): Observable<FlightTrackerResponse>

    fun getTrackedFlightsCount(): Observable<Int>

    fun getTripTrackedFlightsFromLocalDatabase(tripId: String): Observable<List<FlightTrackerResponse>>

    fun refreshFlightStatus(flight: FlightTrackerResponse, requestSource: FlightTrackerUpdateSource): Observable<FlightTrackerResponse>

    fun saveFlight(flightTracker: FlightTrackerResponse): Observable<FlightTrackerResponse>

    fun updateFlight(flight: FlightTrackerResponse, requestSource: FlightTrackerUpdateSource): Observable<FlightTrackerResponse>

    fun updateManuallyTrackedFlights(updateAll: Boolean, requestSource: FlightTrackerUpdateSource): Observable<List<FlightTrackerResponse>>

    fun updateTripTrackedFlights(
        trip: TripDetails,
        includeExisting: Boolean,
        requestSource: FlightTrackerUpdateSource,
    ): Observable<List<FlightTrackerResponse>>

    fun updateTripsTrackedFlights(trips: List<TripDetails>): Single<Map<String, List<FlightTrackerResponse>>>

    fun updateTripsTrackedFlightsAfterEventWasMoved(response: TripEventMoveResponse, oldTripId: String): Completable
}
