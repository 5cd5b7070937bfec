/*
 * Declares Room access to a one-row servers table: an insert that replaces on key conflict, a
 * nullable one-shot read, and an Observable list read of the same LIMIT 1 query.
 */
package com.pelratra.android.core.server.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelratra.android.core.server.model.database.DatabaseServer
import io.reactivex.rxjava3.core.Observable

@Dao
interface ServerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertServer(server: DatabaseServer)

    @Query("SELECT * FROM servers LIMIT 1")
    fun getServer(): DatabaseServer?

    @Query("SELECT * FROM servers LIMIT 1")
    fun getLiveServer(): Observable<List<DatabaseServer>>
}
