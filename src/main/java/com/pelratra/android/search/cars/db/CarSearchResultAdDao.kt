/*
 * Room DAO for the cross-ref table, which paging reads from and refills.
 */
package com.pelratra.android.search.cars.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
@JvmSuppressWildcards
interface CarSearchResultAdDao {

    /**
     * Exposes the whole table as a PagingSource. There is no ORDER BY, so row order is whatever
     * SQLite returns.
     */
    @Query("SELECT * FROM car_search_result_ad_cross_ref")
    fun getAllResults(): PagingSource<Int, CarSearchResultAdCrossRefEntity>

    /**
     * Rows whose id already exists are overwritten. New rows with id 0 get fresh keys.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(results: List<CarSearchResultAdCrossRefEntity>)

    @Query("DELETE FROM car_search_result_ad_cross_ref")
    suspend fun clearAll()
}
