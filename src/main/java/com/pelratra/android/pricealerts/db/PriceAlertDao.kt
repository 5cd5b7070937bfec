/*
 * Room queries for the price_alerts table: a Flow of every row, an insert that overwrites rows
 * with the same key, a delete of every row, and the two combined.
 */
package com.pelratra.android.pricealerts.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface PriceAlertDao {

    @Query("SELECT * FROM price_alerts")
    fun getAllPriceAlerts(): Flow<List<PriceAlertEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(alerts: List<PriceAlertEntity>)

    @Query("DELETE FROM price_alerts")
    suspend fun clearAll()

    /**
     * Replaces every stored alert with the given ones in one transaction.
     */
    @Transaction
    suspend fun clearAndInsertAll(alerts: List<PriceAlertEntity>) {
        // Deleting first means alerts missing from the new list are gone afterwards.
        clearAll()
        insertAll(alerts)
    }
}
