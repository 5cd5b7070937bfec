/*
 * Room access to trip details spread across several tables: the trip row plus its notes, days, day
 * fragments, shares, event details and display messages, each tied back to the trip's encoded id.
 * saveTrip is the write path: it removes the stored trip row and then writes each part after
 * stamping the parent id onto it. Fragments take their tripDayId from the day ids that saveDays
 * builds first, so days are handled before their fragments. Reads go table by table, so a caller
 * rebuilds a trip from getTripDetails, getTripDays, getEventsFragments and the other getters.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import com.pelratra.android.trips.models.details.TripDay
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripShare
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.EventFragment
import com.pelratra.android.trips.models.summaries.TripDisplayMessage
import app.trips.notes.EventDetailsHolder as EventDetailsEntity
import app.trips.notes.TripNotesHolder as TripNoteHolder
import kotlinx.coroutines.flow.Flow
import app.trips.display.GsonHolder

@Dao
abstract class TripDetailsRoomDao {

    @Query("SELECT * FROM trips_details WHERE id = :id")
    abstract suspend fun getTripDetails(id: String): TripDetails?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveTripDetails(tripDetails: TripDetails)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveTripNotes(entities: List<TripNoteHolder>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveTripsDays(tripDays: List<TripDay>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveTripsShares(tripsShares: List<TripShare>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveEventsDetails(entities: List<EventDetailsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveEventsFragments(eventFragments: List<EventFragment>)

    /**
     * Emits again on every change to trips_details; the list is empty when no row has this id.
     */
    @Query("SELECT * FROM trips_details WHERE id = :tripId")
    abstract fun getLiveTripDetails(tripId: String): Flow<List<TripDetails>?>

    /**
     * strftime gives now in seconds and times 1000 turns it into milliseconds, so startDate is
     * compared as epoch milliseconds, e.g. 1,700,000,000 s becomes 1,700,000,000,000; only trips
     * starting at or after now are returned, earliest first.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("""
        SELECT * FROM trips_details
        WHERE startDate >= (strftime('%s ','now') * 1000)
        ORDER BY startDate
    """)
    abstract suspend fun getUpcomingTrips(): List<TripDetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveDisplayMessages(displayMessages: List<TripDisplayMessage>)

    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM trips_display_messages WHERE tripDetailsId = :tripId")
    abstract suspend fun getDisplayMessages(tripId: String): List<TripDisplayMessage>

    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM trips_details_notes WHERE tripDetailsId = :tripId")
    abstract suspend fun getTripNotes(tripId: String): List<TripNoteHolder>

    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM trips_details_shares WHERE tripDetailsId = :tripId")
    abstract suspend fun getTripsShares(tripId: String): List<TripShare>

    @RewriteQueriesToDropUnusedColumns
    @Query("""
        SELECT * FROM trips_events_details WHERE tripDetailsId = :tripId
    """)
    abstract suspend fun getEventsDetails(tripId: String): List<EventDetailsEntity>

    @RewriteQueriesToDropUnusedColumns
    @Query("""
        SELECT * FROM trips_events_details
    """)
    abstract suspend fun getAllTripsEventsDetails(): List<EventDetailsEntity>

    @RewriteQueriesToDropUnusedColumns
    @Query("""
        SELECT * FROM trips_events_fragments
        WHERE tripDayId = :dayId
    """)
    abstract suspend fun getEventsFragments(dayId: String) : List<EventFragment>

    @RewriteQueriesToDropUnusedColumns
    @Query("""
        SELECT * FROM trips_days
        WHERE tripDetailsId = :tripId
        ORDER BY dateTimestamp
    """)
    abstract suspend fun getTripDays(tripId: String): List<TripDay>

    /**
     * Removes one note row only; the trip and its other parts stay.
     */
    @Query("DELETE FROM trips_details_notes WHERE id = :tripNoteId")
    abstract suspend fun deleteTripNote(tripNoteId: String)

    @Query("DELETE FROM trips_details")
    abstract suspend fun deleteAllTrips()

    @Query("DELETE FROM trips_details WHERE id = :id")
    abstract suspend fun deleteTripDetails(id: String)

    // TripDetails is spread over several tables, so each part is saved on its own.
    open suspend fun saveTrip(tripDetailsResponse: TripDetailsResponse) {
        val tripDetails = tripDetailsResponse.trip
        // The old trip row goes first; the REPLACE inserts below overwrite only child rows whose
        // keys collide with the new ones.
        deleteTripDetails(tripDetails.encodedTripId)
        saveTripDetails(tripDetails)
        saveEventDetails(tripDetails)
        saveNotes(tripDetails)
        saveDays(tripDetails)
        saveShares(tripDetails)
        saveDisplayMessages(tripDetails)
    }

    private suspend fun saveDisplayMessages(tripDetails: TripDetails) {
        // A null list skips the insert; each message gets the trip id before it is written.
        tripDetails.displayMessages?.let { dates ->
            dates.forEach { it.tripDetailsId = tripDetails.encodedTripId }
            saveDisplayMessages(dates)
        }
    }

    private suspend fun saveDays(tripDetails: TripDetails) {
        tripDetails.days?.let { tripDays ->
            tripDays.forEach {
                // The day id is built from date, city and trip, e.g. timestamp 1700000000000, city
                // Rome and trip abc give "1700000000000-Rome-abc"; two days with the same
                // timestamp and city in one trip get the same id.
                it.id = "${it.dateTimestamp}-${it.cityName}-${tripDetails.encodedTripId}"
                it.tripDetailsId = tripDetails.encodedTripId
            }
            saveTripsDays(tripDays)
            // Runs after the ids are set above, because each fragment copies its day's id.
            tripDays.forEach { saveFragments(it) }
        }
    }

    private suspend fun saveFragments(tripDay: TripDay) {
        val tripDayId: String = tripDay.id
        tripDay.fragments?.let { fragments ->
            fragments.forEach {
                it.tripDayId = tripDayId
            }
            saveEventsFragments(fragments)
        }
    }

    private suspend fun saveNotes(tripDetails: TripDetails) {
        tripDetails.tripNotes?.let {
            // Each note is wrapped in a holder that carries the trip id; a null notes list writes
            // nothing.
            val notes = it.map { note -> TripNoteHolder.from(note, tripDetails.encodedTripId) }
            saveTripNotes(notes)
        }
    }

    private suspend fun saveShares(tripDetails: TripDetails) {
        // An empty share list is skipped, and each share is copied with the trip id rather than
        // changed in place.
        tripDetails.tripShares.takeIf { it.isNotEmpty() }?.let { shares ->
            val notes = shares.map {
                TripShare.copyWithTripDetailsId(it, tripDetails.encodedTripId)
            }
            saveTripsShares(notes)
        }
    }

    private suspend fun saveEventDetails(tripDetails: TripDetails) {
        tripDetails.eventDetails?.let {
            val entities = it.map {
                // Each event is stored as JSON from the shared Gson serializer, together with the
                // trip id and its tripEventId as text.
                EventDetailsEntity(tripDetails.encodedTripId, GsonHolder.TRIPS_GSON_SER.toJson(it, EventDetails::class.java), it.tripEventId.toString())
            }
            saveEventsDetails(entities)
        }
    }
}
