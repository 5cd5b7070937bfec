package com.pelratra.android.search.hotels.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Database access object used for listing up search result db operations by using
 * db entities, which wraps data from polling API.
 *
 * @see CyviTixResultAdCrossRefEntity
 */
@Dao
interface CyviTixResultDao {

    /**
     * With an id of 0 the insert assigns a new row, so REPLACE only takes effect when a row
     * already holding the same nonzero id is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(results: List<CyviTixResultAdCrossRefEntity>)

    @Query("DELETE FROM stay_search_result_ad_cross_ref")
    suspend fun clearAll()

    /**
     * There is no ORDER BY, so page order is whatever order SQLite returns the rows in.
     */
    @Query("SELECT * FROM stay_search_result_ad_cross_ref")
    fun getAllResults(): PagingSource<Int, CyviTixResultAdCrossRefEntity>
}
