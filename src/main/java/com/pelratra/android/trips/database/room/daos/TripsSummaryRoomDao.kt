/*
 * Room access to trip summaries and the general display messages shown with them. Reads split
 * summaries into upcoming, past and wishlist sets by comparing stored epoch-millisecond dates with
 * the current time. refreshAllTrips replaces the contents of both tables with a fresh list.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TripsSummaryRoomDao {

    @Query("DELETE FROM trips_summaries WHERE id = :id")
    abstract suspend fun deleteTrip(id: String)

    @Query("DELETE FROM trips_summaries")
    abstract suspend fun deleteAllTrips()

    @Query("DELETE FROM trips_summaries_display_messages")
    abstract suspend fun deleteAllGeneralDisplayMessages()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveTrips(tripsSummaries: List<TripSummary>)

    @Query("SELECT * FROM trips_summaries")
    abstract suspend fun getAllTrips(): List<TripSummary>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveGeneralDisplayMessages(displayMessages: List<TripsGeneralDisplayMessage>)

    @Query("SELECT * FROM trips_summaries_display_messages")
    abstract suspend fun getDisplayMessages(): List<TripsGeneralDisplayMessage>

    @RewriteQueriesToDropUnusedColumns
    @Query("""
        SELECT * FROM trips_summaries
        WHERE startDate >= (strftime('%s ','now') * 1000)
        ORDER BY startDate
    """)
    abstract suspend fun getUpcomingTrips(): List<TripSummary>

    /**
     * Only trips whose endDate is already before now, oldest end first; a trip that has started
     * but not yet ended appears in neither this list nor the upcoming one.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("""
        SELECT * FROM trips_summaries
        WHERE endDate < (strftime('%s ','now') * 1000)
        ORDER BY endDate
    """)
    abstract suspend fun getPastTrips(): List<TripSummary>


    /**
     * Emits a new count each time the summaries table changes.
     */
    @Query("SELECT COUNT(*) FROM trips_summaries")
    abstract fun getTripsCount(): Flow<Int>

    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM trips_summaries WHERE isWishlist = true")
    abstract suspend fun getWishlistTrips(): List<TripSummary>


    open suspend fun deleteAll() {
        deleteAllTrips()
        deleteAllGeneralDisplayMessages()
    }

    /**
     * Both tables are cleared before saving, so trips missing from the new list disappear, and an
     * empty displayMessages leaves the messages table empty.
     */
    open suspend fun refreshAllTrips(trips: List<TripSummary>, displayMessages: List<TripsGeneralDisplayMessage> = emptyList()) {
        deleteAllTrips()
        deleteAllGeneralDisplayMessages()
        saveTrips(trips)
        if (displayMessages.isNotEmpty()) {
            saveGeneralDisplayMessages(displayMessages)
        }
    }
}
