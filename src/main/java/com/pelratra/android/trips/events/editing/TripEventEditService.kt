package com.pelratra.android.trips.events.editing

import com.pelratra.android.trips.events.editing.views.TravelersEditRequest
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.util.EventRequestMap
import io.reactivex.rxjava3.core.Single
import trips.api.TripEventEditRequest

/** Edits, moves and deletes the events of a trip through the travel service. */
interface TripEventEditService {

    fun moveTripEvent(deleteTripId: String?, eventId: Int, tripId: String?, destinationTripId: String?, legNum: Int?): Single<TripEventMoveResponse>

    /** Moves the event into a new trip of this name (the move's new-trip-name form). */
    fun moveTripEvent(eventId: Int, newTripName: String): Single<TripEventMoveResponse> =
        moveTripEvent(null, eventId, null, newTripName, null)

    fun editEvent(request: TripEventEditRequest): Single<TripDetailsResponse>

    /** Like [editEvent], and the edited trip is stored locally. */
    fun editEventAndCache(request: TripEventEditRequest): Single<TripDetailsResponse>

    fun editEventTravelers(request: TravelersEditRequest): Single<TripDetailsResponse>

    fun deleteSingleFlightLeg(eventId: Int, legNum: Int): Single<TripDetailsResponse>

    fun deleteEvent(eventId: Int): Single<TripDetailsResponse>

    /** The form fields of a flight segment's edit, from the event as it is now. */
    fun createEditEventRequestMap(eventDetails: TransitDetails, legNum: Int, segNum: Int): EventRequestMap
}
