/*
 * Stores tracked flights in the TrackedFlightEntity table, keyed by each flight's encodedString,
 * and splits them into trip flights (non-null tripId) and manually tracked ones (null tripId).
 * Single reads and saves go through getFlightClearingOutdated, which deletes a row once its
 * scheduled arrival date is at least FLIGHT_TRACKER_LIFE_IN_DAYS in the past and returns null
 * instead. Saves generate the key, clear any outdated copy, then update an existing row or insert
 * a new one.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow

@Keep
@Dao
abstract class FlightTrackerDao {

    @Transaction
    open suspend fun getFlightClearingOutdated(id: String): FlightTrackerResponse? {
        val flightDb = getFlight(id) ?: return null
        return deleteOutdatedFlightTracker(flightDb)
    }

    @Transaction
    open suspend fun createSaveFlightTransaction(flight: FlightTrackerResponse): String {
        // The key must be generated before the lookup, since both the lookup and the returned id
        // use encodedString.
        flight.generateEncodedString()
        val savedFlight = getFlightClearingOutdated(flight.encodedString)
        // An outdated row was already deleted by the lookup, so that flight gets a fresh insert
        // rather than an update.
        savedFlight?.let { updateFlight(flight) } ?: run { saveFlight(flight) }

        return flight.encodedString
    }

    @Transaction
    open suspend fun updateFlights(flights: List<FlightTrackerResponse>) {
        // Every save runs inside this one transaction, so an exception on any flight rolls back
        // the whole list.
        flights.forEach { createSaveFlightTransaction(it) }
    }

    open suspend fun saveFlightAndGet(flight: FlightTrackerResponse): FlightTrackerResponse {
        // requireNotNull throws IllegalArgumentException when the re-read finds nothing, e.g. a
        // flight whose arrival was 5 days ago is inserted and then deleted again by the re-read.
        return requireNotNull(getFlightClearingOutdated(createSaveFlightTransaction(flight)))
    }

    open suspend fun saveFlightsAndGet(flights: List<FlightTrackerResponse>): List<FlightTrackerResponse> {
        // Each flight is saved and re-read in its own transactions, so a failure partway keeps the
        // flights saved before it.
        return flights.map { flight -> requireNotNull(getFlightClearingOutdated(createSaveFlightTransaction(flight))) }
    }

    @Query("SELECT * FROM TrackedFlightEntity WHERE TrackedFlightEntity.encodedString = :id")
    abstract suspend fun getFlight(id: String): FlightTrackerResponse?

    @Delete
    abstract suspend fun deleteFlight(flight: FlightTrackerResponse)

    open suspend fun deleteOutdatedFlightTracker(flight: FlightTrackerResponse): FlightTrackerResponse? {
        val endDate = flight.scheduledArrivalGateLocalDate
        val today = LocalDate.now()
        // Positive once the arrival date is past: arrival 5 days before today gives 5, arrival
        // tomorrow gives -1.
        val daysLeftToEnd = ChronoUnit.DAYS.between(endDate, today)

        //If it has expired, it is deleted and not returned, so that we never get the outdated entries.
        return when {
            // Kept while fewer than 3 days have passed, e.g. 2 or -1; 5 days falls to the next
            // branch and is deleted.
            daysLeftToEnd < FLIGHT_TRACKER_LIFE_IN_DAYS -> flight
            today.isAfter(endDate) -> deleteFlight(flight).let { null }
            else -> flight
        }
    }

    @Insert
    abstract suspend fun saveFlight(flight: FlightTrackerResponse)

    @Update
    abstract suspend fun updateFlight(flight: FlightTrackerResponse)

    /**
     * Passing null matches no rows, because = NULL is never true in SQL.
     */
    @Query("DELETE FROM TrackedFlightEntity WHERE TrackedFlightEntity.tripId =:tripId")
    abstract suspend fun deleteTripTrackedFlights(tripId: String?)

    @Query("DELETE FROM TrackedFlightEntity WHERE TrackedFlightEntity.tripId IS NOT NULL")
    abstract suspend fun deleteTripsTrackedFlights()

    @Query("DELETE FROM TrackedFlightEntity")
    abstract suspend fun deleteAll()

    /**
     * Unlike getFlightClearingOutdated, these list queries also return outdated rows.
     */
    @Query("SELECT * FROM TrackedFlightEntity WHERE TrackedFlightEntity.tripId = :tripId")
    abstract suspend fun getTripTrackedFlights(tripId: String?): List<FlightTrackerResponse>

    @Query("SELECT * FROM TrackedFlightEntity WHERE TrackedFlightEntity.tripId IS NOT NULL")
    abstract suspend fun getTripsTrackedFlights(): List<FlightTrackerResponse>

    @Query("SELECT * FROM TrackedFlightEntity WHERE TrackedFlightEntity.tripId IS NULL")
    abstract suspend fun getManuallyTrackedFlights(): List<FlightTrackerResponse>

    /**
     * The Flow re-emits the count whenever Room sees the table change.
     */
    @Query("SELECT COUNT(*) FROM TrackedFlightEntity")
    abstract fun getTrackedFlightsCount(): Flow<Int>

    @Transaction
    @Query("SELECT * FROM TrackedFlightEntity")
    abstract suspend fun getAllTrackedFlights(): List<FlightTrackerResponse>

    companion object {
        // Days after the scheduled arrival date that a tracked flight is kept.
        const val FLIGHT_TRACKER_LIFE_IN_DAYS = 3
    }

}
