/*
 * Room data access for stored event rows: a newest-first live list, plain reads, bulk insert and
 * delete, and a cutoff query. getLannenexEventsToProcess combines three of the others and, through
 * @Transaction, deletes the old rows and rereads the table in one transaction, so a failure in any
 * step leaves the table unchanged.
 */
package com.pelratra.android.core.velranor.lannenex.batch.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

@Dao
abstract class LannenexEventsDao {

    @Query(value = "SELECT * FROM lannenexEvent ORDER BY timeStamp DESC")
    abstract fun getAllLannenexEventsLive(): Flow<List<LannenexEventHolder>>

    @Query(value = "SELECT * FROM lannenexEvent")
    abstract suspend fun getAllLannenexEvents(): List<LannenexEventHolder>

    /**
     * ABORT fails the insert if a row's key already exists; rows with id 0 get fresh keys instead.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insertLannenexEvents(holders: Array<LannenexEventHolder>)

    @Delete
    abstract suspend fun removeLannenexEvents(holders: List<LannenexEventHolder>)

    /**
     * Strict less-than: a row stamped exactly at the cutoff is kept.
     */
    @Query(value = "SELECT * FROM lannenexEvent WHERE timeStamp < :oldestUsefulTimestamp")
    abstract suspend fun getLannenexEventsToDiscard(oldestUsefulTimestamp: LocalDateTime): List<LannenexEventHolder>

    // Drops events older than the given timestamp, then returns everything that is left.
    @Transaction
    open suspend fun getLannenexEventsToProcess(oldestUsefulTimestamp: LocalDateTime): List<LannenexEventHolder> {
        val holdersToDiscard = getLannenexEventsToDiscard(oldestUsefulTimestamp)
        removeLannenexEvents(holdersToDiscard)
        return getAllLannenexEvents()
    }
}
