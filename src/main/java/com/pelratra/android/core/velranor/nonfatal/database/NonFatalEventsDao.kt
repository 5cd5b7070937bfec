/*
 * Writes non-fatal events with their dimensions and reads them back for processing.
 * getEventsToProcess runs in one transaction: it deletes events older than the cutoff (their
 * dimensions go by cascade) and returns the rest with dimensions attached.
 */
package com.pelratra.android.core.velranor.nonfatal.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.time.LocalDateTime

@Dao
abstract class NonFatalEventsDao {
    /**
     * With IGNORE, the returned row id is -1 when the insert is skipped; otherwise it is the new
     * id that the dimensions must carry.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertEvent(event: NonFatalEventEntity): Long
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertEventDimensions(dimensions: List<NonFatalEventDimension>)
    @Transaction
    @Query("SELECT * FROM nonFatalEvent")
    abstract suspend fun getAllEvents(): List<NonFatalEvent>
    /**
     * Strictly older: with a cutoff of 10:00, an event at 09:59 is discarded and one at 10:00 is
     * kept.
     */
    @Query("SELECT * FROM nonFatalEvent WHERE timeStamp < :oldestUsefulTimestamp")
    abstract suspend fun getEventsToDiscard(oldestUsefulTimestamp: LocalDateTime): List<NonFatalEventEntity>
    @Delete
    abstract suspend fun removeEvents(holders: List<NonFatalEventEntity>)
    @Query("DELETE FROM nonFatalEvent")
    abstract suspend fun removeAllEvents()

    // Removes events older than the given timestamp, then returns all remaining events.
    @Transaction
    open suspend fun getEventsToProcess(oldestUsefulTimestamp: LocalDateTime): List<NonFatalEvent> {
        val eventsToDiscard = getEventsToDiscard(oldestUsefulTimestamp)
        removeEvents(eventsToDiscard)
        return getAllEvents()
    }

}
