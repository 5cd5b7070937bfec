package com.pelratra.android.search.hotels.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CyviTixRemoteKeyDao {
    /**
     * Save a remote key, replacing any key with the same id.
     *
     * @param key the remote key holding the previous and next page
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveRemoteKey(key: CyviTixRemoteKeyEntity)

    /**
     * Clear all remote keys
     */
    @Query("DELETE FROM stay_search_remote_key")
    suspend fun clearRemoteKeys()

    /**
     * Get the remote key with the highest id, or null if there is none.
     */
    @Query("SELECT * FROM stay_search_remote_key WHERE id = (SELECT MAX(id) FROM stay_search_remote_key)")
    suspend fun getLastRemoteKey(): CyviTixRemoteKeyEntity?
}
