/*
 * Wraps each trip-event call to TripsService in an RxJava Single built with rxSingle, and passes
 * every service result through the not-logged-in handler. Most successful edits are then written
 * to the local trip database. After each save, check-in notifications are scheduled and the
 * last-updated timestamp is set. Moving an event also refreshes every trip summary, then deletes
 * or re-saves the source trip. createEditEventRequestMap works apart from this: it synchronously
 * turns one transit segment into request parameters.
 */
package com.pelratra.android.trips.events.editing

import android.content.Context
import app.datetime.DateTimeUtils
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsPreferences2 as TripsPreferences
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.events.editing.views.TravelersEditRequest
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import com.pelratra.android.trips.util.EventRequestMap
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import trips.api.TripEventEditRequest
import trips.api.TripsService

internal class TripsEventEditRepositoryImpl(private val appContext: Context, private val tripSummaryRoomDao: TripsSummaryRoomDao, private val tripDetailsDatabaseDelegate: TripDao, private val tripsEventEditService: TripsService, private val tripsNotLoggedInHandler: TripsNotLoggedInHandler, private val tripsPreferences: TripsPreferences, private val dispatchers: CoroutineDispatchers) : TripEventEditService {

    /**
     * Only tripId, destinationTripId and legNum go to the service. deleteTripId is used only
     * locally, to pick which stored trip to remove. A failed move skips all caching but still
     * returns the response.
     */
    override fun moveTripEvent(deleteTripId: String?, eventId: Int, tripId: String?, destinationTripId: String?, legNum: Int?): Single<TripEventMoveResponse> = rxSingle {
        val moveResponse = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsEventEditService.moveEvent(eventId, tripId, destinationTripId, legNum))
        if (moveResponse.isSuccess) {
            // Summaries are replaced first, then the destination trip is saved and its
            // notifications scheduled, before the source trip is handled.
            tripSummaryRoomDao.refreshAllTrips(moveResponse.allSummaries)
            tripDetailsDatabaseDelegate.saveTrip(moveResponse.newTrip)
            moveResponse.newTrip.onNewTripDetailsSave()
            // when a trip was deleted, instead of replacing it with the old trip, delete it
            if (moveResponse.isOldTripDeleted) {
                // If deleteTripId is null, no trip is deleted, but the timestamp below is still
                // updated.
                deleteTripId?.let { tripDetailsDatabaseDelegate.deleteTrip(it) }
                // The preference write runs on the io dispatcher rather than the calling
                // coroutine's context.
                withContext(dispatchers.io) {
                    tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
                }
            } else {
                // The source trip survives the move, so the server's updated copy overwrites the
                // stored one and gets its own notifications.
                tripDetailsDatabaseDelegate.saveTrip(moveResponse.oldTrip)
                moveResponse.oldTrip.onNewTripDetailsSave()
            }
        }
        moveResponse
    }

    /**
     * Nothing is cached here. If the response has no trip details, requireNotNull throws, and
     * rxSingle delivers that as the Single's error.
     */
    override fun editEvent(request: TripEventEditRequest) = rxSingle {
        requireNotNull(editEventInternal(request).tripDetailsResponse)
    }

    /**
     * Shared by editEvent and editEventAndCache, so both send the same editType and parameters.
     */
    private suspend fun editEventInternal(request: TripEventEditRequest): TripSummariesAndDetailsResponse = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsEventEditService.editTripEvent(request.editType, request.parameters))

    override fun editEventAndCache(request: TripEventEditRequest) = rxSingle {
        requireNotNull(editEventInternal(request).tripDetailsResponse).apply {
            tripDetailsDatabaseDelegate.saveTrip(this)
            onNewTripDetailsSave()
        }
    }

    /**
     * Declared as an extension so callers can run it inside apply right after saveTrip.
     * Notifications are scheduled before the timestamp is written.
     */
    private suspend fun TripDetailsResponse.onNewTripDetailsSave() {
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(this, appContext)
        withContext(dispatchers.io) {
            tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
        }
    }

    /**
     * Returns the service response as is, with no database write, notification scheduling or
     * timestamp update.
     */
    override fun editEventTravelers(request: TravelersEditRequest) = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsEventEditService.editTravelers(request.eventId, request.names, request.ticketNumbers, request.loyaltyNumbers))
    }

    override fun deleteSingleFlightLeg(eventId: Int, legNum: Int) = rxSingle {
        // Uses the same "legnum" key that createEditEventRequestMap writes.
        val map = mapOf("tripEventId" to eventId.toString(), "legnum" to legNum.toString())
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsEventEditService.deleteTripEvent(map)).apply {
            tripDetailsDatabaseDelegate.saveTrip(this)
            onNewTripDetailsSave()
        }
    }

    override fun deleteEvent(eventId: Int) = rxSingle {
        // Same endpoint as deleteSingleFlightLeg, but with no legnum entry.
        val params = mutableMapOf("tripEventId" to eventId.toString())
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsEventEditService.deleteTripEvent(params)).apply {
            tripDetailsDatabaseDelegate.saveTrip(this)
            onNewTripDetailsSave()
        }
    }

    override fun createEditEventRequestMap(eventDetails: TransitDetails, legNum: Int, segNum: Int): EventRequestMap {
        val eventRequestMap = EventRequestMap()
        // An out-of-range legNum or segNum throws. A segment that is not a TransitTravelSegment
        // fails the cast with ClassCastException.
        val leg = eventDetails.legs[legNum]
        val segment = leg.segments[segNum] as TransitTravelSegment
        val departureTime = DateTimeUtils.parseLocalTime(segment.departureTimestamp)
        val arrivalTime = DateTimeUtils.parseLocalTime(segment.arrivalTimestamp)
        eventRequestMap.put("confirmationNumber", eventDetails.confirmationNumber)
        // airlineCode is omitted entirely when the code is null or empty, rather than sent blank.
        segment.marketingAirlineCode?.takeIf { it.isNotEmpty() }?.let { eventRequestMap.put("airlineCode", it) }
        eventRequestMap.put("flightNumber", segment.marketingCarrierNumber)
        eventRequestMap.put("departureAirportCode", segment.departureAirportCode)
        eventRequestMap.put("arrivalAirportCode", segment.arrivalAirportCode)
        // The date fields carry the full timestamp string. Hour and minute come separately from
        // the parsed local time.
        eventRequestMap.put("departureDate", segment.departureTimestamp.toString())
        eventRequestMap.put("departureHour", departureTime.hour.toString())
        eventRequestMap.put("departureMinute", departureTime.minute.toString())
        eventRequestMap.put("arrivalDate", segment.arrivalTimestamp.toString())
        eventRequestMap.put("arrivalHour", arrivalTime.hour.toString())
        eventRequestMap.put("arrivalMinute", arrivalTime.minute.toString())
        eventRequestMap.put("legnum", legNum.toString())
        // legnum is the raw list index, but segnum goes through leg.getApiSegmentNumber, so it may
        // differ from segNum.
        eventRequestMap.put("segnum", leg.getApiSegmentNumber(segNum).toString())
        eventRequestMap.put("notes", eventDetails.notes)
        return eventRequestMap
    }
}
