/*
 * Declares the Room queries over stay_searches, stay_search_requests and stay_search_items, each
 * filtered by search_key. Saves use REPLACE, so a row whose primary key already exists is deleted
 * and inserted again. Reads are Flows or a PagingSource that Room runs again when its tables
 * change.
 */
package com.pelratra.android.search.hotels.data.local

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import app.search.stay.SearchStartPollingException
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity

@Dao
interface SearchDao {

    /**
     * Returns the SQLite row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSearch(search: CyviTixEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveRequest(request: CyviTixRequestEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveItems(items: List<CyviTixItemEntity>)

    @Query("SELECT * FROM stay_searches WHERE search_key = :searchKey")
    fun searchFlow(searchKey: Long): Flow<CyviTixEntity>

    @Query("SELECT * FROM stay_search_requests WHERE search_key = :searchKey")
    fun requestFlow(searchKey: Long): Flow<CyviTixRequestEntity>

    /**
     * Ordering by uid gives the paging source a stable item order across page loads.
     */
    @Query("SELECT * FROM stay_search_items WHERE search_key = :searchKey ORDER BY uid")
    fun itemsSource(searchKey: Long): PagingSource<Int, CyviTixItemEntity>

    @Query("DELETE FROM `stay_search_requests` WHERE `search_key` = :searchKey")
    suspend fun deleteRequest(searchKey: Long)

    @Query("DELETE FROM `stay_searches` WHERE `search_key` = :searchKey")
    suspend fun deleteSearch(searchKey: Long)

    @Query("DELETE FROM `stay_search_items` WHERE `search_key` = :searchKey")
    suspend fun deleteItems(searchKey: Long)

    /**
     * Room needs a type converter for SearchStartPollingException to store it in the TEXT column,
     * and passing null clears the error.
     */
    @Query("UPDATE stay_searches SET search_start_error = :startError WHERE search_key = :searchKey")
    suspend fun markSearchStartError(startError: SearchStartPollingException?, searchKey: Long)
}
