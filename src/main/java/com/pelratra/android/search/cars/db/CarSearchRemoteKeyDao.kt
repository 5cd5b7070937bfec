/*
 * Room DAO for the paging remote keys. Saving replaces any row with the same id, and reading
 * returns only the newest key.
 */
package com.pelratra.android.search.cars.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CarSearchRemoteKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveRemoteKey(key: IrisCarSearchRemoteKeyEntity)

    @Query("DELETE FROM car_search_remote_key")
    suspend fun clearRemoteKeys()

    /**
     * Selects the row with the highest id, or null when the table is empty.
     */
    @Query("SELECT * FROM car_search_remote_key WHERE id = (SELECT MAX(id) FROM car_search_remote_key)")
    suspend fun getLastRemoteKey(): IrisCarSearchRemoteKeyEntity?
}
