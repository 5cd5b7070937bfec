/*
 * Declares the trip-details operations the app uses: reading cached trips, refreshing them from
 * the network, editing, merging and deleting trips and notes, and deriving facts about flight
 * legs. It extends TripIdLookup, so the same object can also map a search result id to a trip id.
 * Most results are RxJava types. getTripDetailsFlow returns a coroutine Flow instead, and a few
 * plain synchronous helpers work on models that are already loaded.
 */
package com.pelratra.android.trips.details

import android.content.Context
import com.pelratra.android.trips.TripIdLookup
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.TripNoteLink
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow

/**
 * Controller for dealing with trip details.
 */
interface TripsDetailsController : TripIdLookup {

    /**
     * Fetches all trips that are upcoming.
     */
    fun getAllUpcomingTripsDetails(): Single<List<TripDetails>>

    /**
     * In TripsDetailsControllerImpl the id is looked up only in the local database, and the Maybe
     * completes empty when no trip is found.
     */
    override fun findTripIdBySearchResultId(searchResultId: String): Maybe<String>

    fun saveTrip(tripDetailsResponse: TripDetailsResponse): Completable

    fun getFlightLegDestinationName(leg: TransitLeg): String

    /**
     * Returns the first trip in the move response whose id is not oldTripId, or null when there is
     * no such trip.
     */
    fun getNewTripDetailsAfterEventMoved(moveResponse: TripEventMoveResponse, oldTripId: String?): TripDetails?

    fun findTripsWithEventsWithinTimeFrame(): Single<List<TripDetails>>

    /**
     * Fetches the upcoming flights of the trip.
     */
    fun getTripUpcomingFlights(trip: TripDetailsResponse): Observable<TransitDetails>

    fun getFlightSegmentAirlineName(tripId: String, tripEventId: Long, legNum: Int, segNum: Int): Single<String>

    fun getFlightLegCheckInUrl(tripId: String, tripEventId: Long, legNum: Int): Single<String>

    fun getFlightLegDetails(tripId: String, tripEventId: Long, legNum: Int): Observable<TransitLeg>

    fun deleteAllTripDetails(): Completable

    /**
     * @return Returns the encoded ids of the upcoming trips that are outdated and are not wishlists.
     */
    fun getOutdatedUpcomingTripsIds(tripSummaries: List<TripSummary>): Single<List<String>>

    fun isTripCached(tripId: String): Single<Boolean>

    /**
     * Always goes to the network. A non-empty hash is sent as an extra parameter. The result is
     * cached only when the trip carries some permission.
     */
    fun refreshTripDetails(tripId: String, tripHash: String?, activityContext: Context?): Observable<TripDetailsResponse>

    fun refreshTripDetails(tripId: String, activityContext: Context?): Observable<TripDetailsResponse>

    fun getTripDetails(tripId: String): Observable<TripDetailsResponse>

    /**
     * Cache-first: emits the stored trip once, or refreshes it from the network when nothing is
     * stored.
     */
    fun getTripDetails(tripId: String, tripHash: String?, activityContext: Context?): Observable<TripDetailsResponse>

    fun getTripDetailsFlow(tripId: String): Flow<TripDetailsResponse>

    fun getTripEventDetails(tripId: String, eventId: Long): Maybe<EventDetails>

    fun hideSharedTrip(tripId: String): Single<Boolean>

    fun deleteTripDetailsByTripId(tripId: String): Completable

    fun isTripSharesHaveEncodedUids(tripDetails: TripDetails): Boolean

    fun getTripDetailsByTripId(tripId: String): Maybe<TripDetailsResponse>

    /**
     * Returns "" when no suitable trip is found.
     */
    fun extractTripDetailId(trips: List<TripDetails>, isShowingAllTrips: Boolean): String

    fun getOpenGraphDataForNotes(url: String, index: Int): Single<TripNoteLink>

    /**
     * Returns networkResponse exactly as given; the call exists for its tracking and preference
     * side effects.
     */
    fun trackTripDetailSilentNotification(cachedResponse: TripDetailsResponse?, networkResponse: TripDetailsResponse?): TripDetailsResponse?

    fun editTrip(params: Map<String, String>, activityContext: Context?): Single<TripSummariesAndDetailsResponse>

    fun deleteTrip(tripId: String): Single<TripSummariesAndDetailsResponse>

    fun deleteTripLocally(tripId: String): Completable

    fun mergeTrip(oldTripId: String, newTripId: String, activityContext: Context): Single<TripSummariesAndDetailsResponse>

    fun createNewTripNote(tripId: String, newNote: TripNote): Single<TripNote>

    fun editTripNote(tripId: String, noteId: String, editedNote: TripNote): Single<TripNote>

    fun deleteTripNote(tripId: String, tripNoteId: String): Completable

    /**
     * The implementation may write into the given response and emit that same object rather than a
     * copy.
     */
    fun fetchTripBusinessDetailIfNeeded(tripDetails: TripDetailsResponse): Single<TripDetailsResponse>
}
