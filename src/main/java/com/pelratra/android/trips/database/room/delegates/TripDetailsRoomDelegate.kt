/*
 * Implements TripDao on top of two Room DAOs, one for trip data and one for boarding passes. Trip
 * reads fetch the base TripDetails row and then call fillTripDetails, which attaches events,
 * notes, days with their fragments, shares and display messages through separate queries. Event
 * and note rows are stored as JSON and parsed with TRIPS_GSON. Writes pass straight to the DAOs,
 * except that a failed TripDetailsResponse is logged and not saved.
 */
package com.pelratra.android.trips.database.room.delegates

import boardingpass.BoardingPass
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.database.room.daos.BoardingPassRoomDao
import com.pelratra.android.trips.database.room.daos.TripDetailsRoomDao
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.events.EventDetails
import app.trips.notes.TripNotesHolder as TripNoteHolder
import app.trips.display.GsonHolder.TRIPS_GSON
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Room-specific implementation of the TripDao interface, which does the actual trips storage and retrieval.
 *
 * @param tripDetailsDao the DAO for the trip info
 * @param boardingPassRoomDao the DAO for boarding pass info
 */
internal class TripDetailsRoomDelegate(
    private val tripDetailsDao: TripDetailsRoomDao,
    private val boardingPassRoomDao: BoardingPassRoomDao,
) : TripDao {

    /**
     * Clears trip data first, then boarding passes.
     */
    override suspend fun deleteAll() {
        tripDetailsDao.deleteAllTrips()
        boardingPassRoomDao.deleteAllBoardingPasses()
    }

    /**
     * Only checks that the base row exists, so none of the fill queries run.
     */
    override suspend fun isTripCached(tripId: String): Boolean = tripDetailsDao.getTripDetails(tripId) != null

    /**
     * Returns null when there is no row. Otherwise the row is filled in place before it is
     * wrapped.
     */
    override suspend fun getTrip(tripId: String): TripDetailsResponse? {
        return tripDetailsDao.getTripDetails(tripId)
            ?.also { fillTripDetails(it) }
            ?.let { TripDetailsResponse(it) }
    }

    override suspend fun saveTrip(tripDetailsResponse: TripDetailsResponse) {
        with(Logger) {
            // A failed response is not written, so any copy already cached stays as it was. Its
            // error message and code go to the log instead.
            if (!tripDetailsResponse.isSuccess) {
                errorWithExtras(
                    message = "error while saving trip details object into database",
                ) {
                    addExtra("errorMessage", tripDetailsResponse.errorMessage)
                    addExtra("errorCode", tripDetailsResponse.errorCode)
                }
            } else {
                tripDetailsDao.saveTrip(tripDetailsResponse)
            }
        }
    }

    override fun getTripDetailsFlow(tripId: String): Flow<TripDetailsResponse> {
        // Only the first row of each emission is used. An empty or null list gives
        // TripDetailsResponse(null). distinctUntilChanged compares the raw row lists, so the fill
        // queries rerun only when that list changes.
        return tripDetailsDao.getLiveTripDetails(tripId).distinctUntilChanged().map { trips ->
            TripDetailsResponse(trips?.firstOrNull()?.also { fillTripDetails(it) })
        }
    }

    /**
     * Mutates the given object. Every query is keyed by encodedTripId, except fragments, which
     * cost one query per day keyed by day.id.
     */
    private suspend fun fillTripDetails(tripDetails: TripDetails) = with(tripDetails) {
        eventDetails = tripDetailsDao.getEventsDetails(encodedTripId).map { TRIPS_GSON.fromJson(it.eventDetailsJson, EventDetails::class.java)
        }
        tripNotes = getNotes(encodedTripId)
        days = tripDetailsDao.getTripDays(encodedTripId)
        days.orEmpty().forEach { day ->
            day.fragments = tripDetailsDao.getEventsFragments(day.id)
        }
        tripShares = tripDetailsDao.getTripsShares(encodedTripId)
        displayMessages = tripDetailsDao.getDisplayMessages(encodedTripId)
    }

    private suspend fun getNotes(tripId: String) = tripDetailsDao.getTripNotes(tripId).map { TRIPS_GSON.fromJson(it.noteJson, TripNote::class.java) }

    /**
     * Parses every stored event's JSON until a resultId matches and returns that row's
     * tripDetailsId, or null if nothing matches.
     */
    override suspend fun findTripIdBySearchResultId(resultId: String) = tripDetailsDao.getAllTripsEventsDetails()
        .firstOrNull { resultId == TRIPS_GSON.fromJson(it.eventDetailsJson, EventDetails::class.java).resultId }?.tripDetailsId

    /**
     * Boarding passes are left untouched.
     */
    override suspend fun deleteTrip(tripId: String) {
        tripDetailsDao.deleteTripDetails(tripId)
    }

    /**
     * Each upcoming trip runs the full set of fill queries.
     */
    override suspend fun getAllUpcomingTripsSingle(): List<TripDetails> = tripDetailsDao.getUpcomingTrips()
        .onEach { fillTripDetails(it) }

    override suspend fun saveBoardingPass(boardingPass: BoardingPass) {
        boardingPassRoomDao.saveBoardingPassWithContent(boardingPass)
    }

    override suspend fun getBoardingPass(boardingPassId: String): BoardingPass? = boardingPassRoomDao.getBoardingPassWithSegments(boardingPassId)

    override suspend fun getBoardingPassForSegment(boardingPassId: String, departureAirportCode: String, arrivalAirportCode: String): BoardingPass? =
        boardingPassRoomDao.getBoardingPassForSegment(
            boardingPassId,
            departureAirportCode,
            arrivalAirportCode
        )

    override suspend fun saveTripNote(newNote: TripNote) {
        // Throws IllegalArgumentException when the note has no encodedTripId, before anything is
        // saved.
        val encodedTripNoteId = requireNotNull(newNote.encodedTripId)
        tripDetailsDao.saveTripNotes(listOf(TripNoteHolder.from(newNote, encodedTripNoteId)))
    }

    override suspend fun deleteTripNote(tripNoteId: String) {
        tripDetailsDao.deleteTripNote(tripNoteId)
    }

}
