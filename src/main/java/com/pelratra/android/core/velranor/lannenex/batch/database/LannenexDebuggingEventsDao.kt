/*
 * Declares the Room access to the debugging-event table: batch inserts, newest-first reads as
 * one-off lists or as Flows that re-emit when the table changes, and two purges. Each purge first
 * selects the rows to drop and then deletes those holders by id. Both steps run inside one
 * @Transaction method, so they commit or fail together.
 */
package com.pelratra.android.core.velranor.lannenex.batch.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

@Dao
abstract class LannenexDebuggingEventsDao {

    @Insert
    abstract suspend fun insertLannenexDebuggingEvents(vararg holders: LannenexDebuggingEventHolder)

    @Delete
    abstract suspend fun removeDebuggingLannenexEvents(holders: List<LannenexDebuggingEventHolder>)

    @Query("SELECT * FROM lannenexDebuggingEvent ORDER BY timeStamp DESC")
    abstract suspend fun getAllLannenexDebuggingEvents(): List<LannenexDebuggingEventHolder>

    @Query("SELECT * FROM lannenexDebuggingEvent WHERE eventType = :eventType  ORDER BY timeStamp DESC")
    abstract fun getLannenexDebuggingEventsByTypeFlow(eventType: String): Flow<List<LannenexDebuggingEventHolder>>

    @Query("SELECT * FROM lannenexDebuggingEvent ORDER BY timeStamp DESC")
    abstract fun getAllLannenexDebuggingEventsFlow(): Flow<List<LannenexDebuggingEventHolder>>

    /**
     * The comparison is strict, so a row stamped exactly at oldestUsefulTimestamp is kept.
     */
    @Query("SELECT * FROM lannenexDebuggingEvent WHERE timeStamp < :oldestUsefulTimestamp")
    abstract suspend fun getLannenexDebuggingEventsToDiscard(oldestUsefulTimestamp: LocalDateTime): List<LannenexDebuggingEventHolder>

    @Transaction
    open suspend fun flushLannenexDebuggingEvents(oldestUsefulTimestamp: LocalDateTime) {
        // The select result feeds the delete directly; an empty result deletes nothing.
        removeDebuggingLannenexEvents(getLannenexDebuggingEventsToDiscard(oldestUsefulTimestamp))
    }

    @Transaction
    open suspend fun flushAllLannenexDebuggingEvents() {
        // Empties the table row by row through the delete-by-id path rather than with a single
        // DELETE statement.
        removeDebuggingLannenexEvents(getAllLannenexDebuggingEvents())
    }
}
