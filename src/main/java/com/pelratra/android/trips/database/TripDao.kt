package com.pelratra.android.trips.database

import boardingpass.BoardingPass
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripNote
import kotlinx.coroutines.flow.Flow

/**
 * Database operations for trips data.
 */
@Suppress("TooManyFunctions")
interface TripDao {
    /**
     * Returns a Flow of Trip details with the passed in trip Id [tripId]
     */
    fun getTripDetailsFlow(tripId: String): Flow<TripDetailsResponse>

    /**
     * Returns the trip with the passed in trip Id [tripId].
     */
    suspend fun getTrip(tripId: String): TripDetailsResponse?

    /**
     * Returns true if the trip with the passed in trip Id [tripId] is cached.
     */
    suspend fun isTripCached(tripId: String): Boolean

    /**
     * One-shot read, unlike getTripDetailsFlow. The returned list may be null and so may each
     * entry, so callers must check for null at both levels before reading trip details.
     */
    suspend fun getAllUpcomingTripsSingle(): List<TripDetails>

    /**
     * Saves the passed in trip in the database.
     *
     * @param tripDetailsResponse the trip to save in the database
     */
    suspend fun saveTrip(tripDetailsResponse: TripDetailsResponse)

    /**
     * Saves the passed in trip note in the database.
     *
     * @param newNote the note to save for a trip
     */
    suspend fun saveTripNote(newNote: TripNote)

    /**
     * Deletes the trip with the passed in trip Id [tripId].
     *
     * @param tripId id of the trip in the database
     */
    suspend fun deleteTrip(tripId: String)

    /**
     * Deletes the trip note with the passed in trip note Id [tripNoteId].
     *
     * @param tripNoteId id of the trip note in the database
     */
    suspend fun deleteTripNote(tripNoteId: String)

    /**
     * Returns a boarding pass for this boarding pass id.
     */
    suspend fun getBoardingPass(boardingPassId: String): BoardingPass?

    /**
     * Returns a boarding pass for this segment in particular.
     */
    suspend fun getBoardingPassForSegment(
        boardingPassId: String,
        departureAirportCode: String,
        arrivalAirportCode: String
    ): BoardingPass?

    /**
     * Saves a boarding pass.
     */
    suspend fun saveBoardingPass(boardingPass: BoardingPass)

    /**
     * Finds the trip id containing the search result with the specified search result id.
     */
    suspend fun findTripIdBySearchResultId(resultId: String): String?

    suspend fun deleteAll()
}
