/*
 * Stores boarding passes in Room, along with their segments, the trip data for each segment, and
 * the flight tracker responses those segments refer to. saveBoardingPassWithContent is the write
 * entry point. It reads the stored pass with its segments, then either updates that pass or
 * inserts a new one. Each segment's generated row id becomes the foreign key of its trip data. The
 * read methods fill in each segment's tripData and flightStatus in place. Fetching a flight
 * tracker deletes it and returns null once its scheduled arrival is MAX_DAYS_BEFORE_OUTDATED or
 * more days before today, so reads can also delete rows.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import boardingpass.BoardingPass
import boardingpass.BoardingPassSegment
import boardingpass.BoardingPassTripData
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * A tracker is deleted once today is this many days or more after its scheduled arrival date.
 */
private const val MAX_DAYS_BEFORE_OUTDATED = 3

@Dao
abstract class BoardingPassRoomDao {

    // ----- BOARDING PASS -----
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveBoardingPass(boardingPass: BoardingPass)

    @Query("DELETE FROM boardingPass")
    abstract suspend fun deleteAllBoardingPasses()

    @Query("SELECT * FROM boardingPass WHERE encodedId = :boardingPassId")
    abstract suspend fun getBoardingPass(boardingPassId: String): BoardingPass?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateBoardingPass(boardingPass: BoardingPass)

    /**
     * Inserts the pass row first. Segment rows are written only when the segments list is non-null
     * and non-empty.
     */
    private suspend fun saveBoardingPass(boardingPass: BoardingPass, boardingPassId: String) {
        saveBoardingPass(boardingPass)
        boardingPass.segments?.takeIf { it.isNotEmpty() }?.let {
            saveBoardingPassesSegment(it, boardingPassId)
        }
    }

    /**
     * If the incoming pass has no segments, stored segment rows are left untouched. If it has
     * segments but the stored pass has none, they are all inserted as new rows.
     */
    private suspend fun updateBoardingPass(
        boardingPass: BoardingPass,
        boardingPassId: String,
        cachedBoardingPass: BoardingPass
    ) {
        updateBoardingPass(boardingPass)
        // The elvis branch runs only when the stored segments are null or empty, because
        // updateBoardingPassesSegment returns Unit, which is non-null.
        boardingPass.segments?.takeIf { it.isNotEmpty() }?.let { segments ->
            cachedBoardingPass.segments?.takeIf { it.isNotEmpty() }?.let { cachedSegments ->
                updateBoardingPassesSegment(segments, boardingPassId, cachedSegments)
            } ?: saveBoardingPassesSegment(segments, boardingPassId)
        }
    }

    @Transaction
    open suspend fun saveBoardingPassWithContent(boardingPass: BoardingPass) {
        val boardingPassId = boardingPass.encodedId
        // Loading the stored state goes through getBoardingPassWithSegments, which also attaches
        // trip data and may delete outdated flight trackers inside this transaction.
        getBoardingPassWithSegments(boardingPassId)?.let { cachedBoardingPass ->
            updateBoardingPass(boardingPass, boardingPassId, cachedBoardingPass)
        } ?: saveBoardingPass(boardingPass, boardingPassId)
    }

    // ----- BOARDING PASS SEGMENT -----
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveBoardingPassSegment(segment: BoardingPassSegment): Long

    /**
     * LIMIT 1 means the list holds at most one row. That row is the matching segment ranked
     * highest by boardingDate, or by dateDeparture when boardingDate is NULL or an empty string.
     */
    @Query(
        "SELECT * FROM BoardingPassSegment WHERE segmentDepartureAirportCode = :departureAirportCode AND " +
            "segmentArrivalAirportCode = :arrivalAirportCode AND boardingPassId = :boardingPassId " +
            "ORDER BY CASE WHEN nullif(boardingDate, '') IS NULL THEN dateDeparture ELSE boardingDate END DESC " +
            "LIMIT 1"
    )
    abstract suspend fun getBoardingPassSegmentsForSegment(
        boardingPassId: String,
        departureAirportCode: String,
        arrivalAirportCode: String
    ): List<BoardingPassSegment>

    @Query("SELECT * FROM BoardingPassSegment WHERE boardingPassId = :boardingPassId")
    abstract suspend fun getBoardingPassSegments(boardingPassId: String): List<BoardingPassSegment>

    @Update
    abstract suspend fun updateBoardingPassSegment(segment: BoardingPassSegment)

    /**
     * The foreign key is set before the insert. The row id the insert returns then links the
     * segment's trip data to it.
     */
    private suspend fun saveBoardingPassesSegment(
        segments: List<BoardingPassSegment>,
        boardingPassId: String,
    ) {
        segments.forEach { segment ->
            segment.boardingPassId = boardingPassId
            val segmentId = saveBoardingPassSegment(segment)
            saveBoardingPassSegmentTripData(segment.tripData, segmentId)
        }
    }

    // ----- FLIGHT TRACKER -----
    @Query("SELECT * FROM FlightTrackerResponse WHERE encodedId = :id")
    abstract suspend fun getFlightTrackerById(id: String): FlightTrackerResponse?

    @Delete
    abstract suspend fun deleteFlightTracker(flight: FlightTrackerResponse)

    /**
     * Returns null both when no tracker row exists and when the row was just deleted as outdated.
     */
    private suspend fun getFlightTrackerClearingOutdated(id: String): FlightTrackerResponse? {
        val flightTrackerResponse = getFlightTrackerById(id) ?: return null
        return deleteOutdatedFlightTracker(flightTrackerResponse)
    }

    // Deletes the tracker once its scheduled arrival lies at least MAX_DAYS_BEFORE_OUTDATED days in the past
    private suspend fun deleteOutdatedFlightTracker(
        flight: FlightTrackerResponse
    ): FlightTrackerResponse? {
        val arrivalDate = flight.scheduledArrivalGateLocalDate
        val today = LocalDate.now()
        // ChronoUnit.DAYS.between is negative for a future arrival. An arrival two days ago gives
        // 2 and the tracker is kept; one five days ago gives 5 and it is deleted.
        val differenceInDays = ChronoUnit.DAYS.between(arrivalDate, today)
        return if (differenceInDays >= MAX_DAYS_BEFORE_OUTDATED && today.isAfter(arrivalDate)) {
            deleteFlightTracker(flight)
            null
        } else {
            flight
        }
    }

    // -------- BOARDING PASS SEGMENT TRIP DATA --------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveBoardingPassTripData(tripData: BoardingPassTripData)

    @Query("SELECT * FROM BoardingPassTripData WHERE boardingPassSegmentId = :segmentId")
    abstract suspend fun getBoardingPassTripDataFor(segmentId: Long): BoardingPassTripData?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateBoardingPassTripData(tripData: BoardingPassTripData)

    @Delete
    abstract suspend fun deleteTripData(tripDate: BoardingPassTripData)

    /**
     * Returns the pass with segments narrowed to the one matching the route. If none match, it
     * falls back to every segment of the pass.
     */
    @Transaction
    open suspend fun getBoardingPassForSegment(
        boardingPassId: String,
        departureAirportCode: String,
        arrivalAirportCode: String,
    ): BoardingPass? {
        val boardingPass = getBoardingPass(boardingPassId)
        boardingPass?.let {
            it.segments =
                getBoardingPassSegmentsForSegmentInternal(
                    boardingPassId,
                    departureAirportCode,
                    arrivalAirportCode
                )
        }
        return boardingPass
    }

    /**
     * Mutates each segment in place: tripData is always overwritten, while flightStatus is changed
     * only when a flight status id is present.
     */
    private suspend fun addTripsDataAndFlightsTrackers(segments: List<BoardingPassSegment>) {
        segments.forEach { boardingPassSegment ->
            getTripDataForBoardingPassSegment(boardingPassSegment)
            getFlightTrackerForBoardingPassSegment(boardingPassSegment)
        }
    }

    private suspend fun getBoardingPassSegmentsForSegmentInternal(
        boardingPassId: String,
        segmentDepartureAirportCode: String,
        segmentArrivalAirportCode: String,
    ): List<BoardingPassSegment> {
        val segments = getBoardingPassSegmentsForSegment(boardingPassId, segmentDepartureAirportCode, segmentArrivalAirportCode)
        // Trip data is attached before the empty check. For an empty list this step does nothing.
        addTripsDataAndFlightsTrackers(segments)
        if (segments.isNotEmpty()) {
            return segments
        }
        // The fallback runs only when no segment matched both airport codes for this pass.
        val boardingPassSegments = getBoardingPassSegments(boardingPassId)
        addTripsDataAndFlightsTrackers(boardingPassSegments)
        return boardingPassSegments
    }

    private suspend fun getCompleteBoardingPassSegments(
        boardingPassId: String
    ): List<BoardingPassSegment> {
        val segments = getBoardingPassSegments(boardingPassId)
        addTripsDataAndFlightsTrackers(segments)
        return segments
    }

    @Transaction
    open suspend fun getBoardingPassWithSegments(boardingPassId: String): BoardingPass? {
        val boardingPass = getBoardingPass(boardingPassId)
        boardingPass?.let { it.segments = getCompleteBoardingPassSegments(boardingPassId) }
        return boardingPass
    }

    /**
     * Segments that match a stored segment are updated under the stored row id, and unmatched ones
     * are inserted. Stored segments that do not appear in the incoming list stay in the table.
     */
    private suspend fun updateBoardingPassesSegment(
        segments: List<BoardingPassSegment>,
        boardingPassId: String,
        cachedSegments: List<BoardingPassSegment>,
    ) {
        segments.forEach { boardingPassSegment ->
            boardingPassSegment.boardingPassId = boardingPassId
            // indexOf compares with the equals of BoardingPassSegment, so what counts as the same
            // segment depends on that class.
            val index = cachedSegments.indexOf(boardingPassSegment)
            if (index >= 0) {
                val cachedSegment = cachedSegments[index]
                // The update matches on the row id, which only the cached segment carries.
                boardingPassSegment.id = cachedSegment.id
                updateBoardingPassSegment(boardingPassSegment)
                updateBoardingPassSegmentTripData(boardingPassSegment.tripData, cachedSegment.id)
            } else {
                val id = saveBoardingPassSegment(boardingPassSegment)
                saveBoardingPassSegmentTripData(boardingPassSegment.tripData, id)
            }
        }
    }

    private suspend fun saveBoardingPassSegmentTripData(
        tripData: BoardingPassTripData?,
        segmentId: Long
    ) {
        tripData?.let { tripDataInternal ->
            tripDataInternal.boardingPassSegmentId = segmentId
            saveBoardingPassTripData(tripDataInternal)
        }
    }

    /**
     * Handles four cases. Stored and new data: update. Stored data but none incoming: delete the
     * stored row. No stored row but new data: insert. Neither: do nothing.
     */
    private suspend fun updateBoardingPassSegmentTripData(
        tripData: BoardingPassTripData?,
        segmentId: Long
    ) {
        // The lookup is keyed by segment id, which is why the caller passes the stored segment's
        // id.
        val cachedTripData = getBoardingPassTripDataFor(segmentId)
        cachedTripData?.let { cachedTripDataInternal ->
            tripData?.let { tripDataInternal ->
                tripDataInternal.boardingPassSegmentId = segmentId
                updateBoardingPassTripData(tripDataInternal)
            } ?: deleteTripData(cachedTripDataInternal)
        } ?: tripData?.let { tripDataInternal ->
            tripDataInternal.boardingPassSegmentId = segmentId
            saveBoardingPassTripData(tripDataInternal)
        }
    }

    private suspend fun getTripDataForBoardingPassSegment(
        boardingPassSegment: BoardingPassSegment
    ) {
        val id = boardingPassSegment.id
        // Replaces any tripData already on the segment, and sets it to null when no row exists for
        // this segment id.
        boardingPassSegment.tripData = getBoardingPassTripDataFor(id)
    }

    private suspend fun getFlightTrackerForBoardingPassSegment(
        boardingPassSegment: BoardingPassSegment
    ) {
        // A null or empty flight status id leaves flightStatus as it was. Otherwise it becomes the
        // stored tracker, or null if the tracker is missing or was deleted as outdated.
        boardingPassSegment.flightStatusId?.let {
            if (it.isNotEmpty()) {
                boardingPassSegment.flightStatus = getFlightTrackerClearingOutdated(it)
            }
        }
    }
}
