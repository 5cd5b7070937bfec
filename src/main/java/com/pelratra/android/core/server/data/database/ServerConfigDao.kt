/*
 * Room access for a one-row server configuration table: an insert that replaces on key conflict, a
 * one-shot read, a read-modify-write of the loading flag, and an Observable read of the same
 * query.
 */
package com.pelratra.android.core.server.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelratra.android.core.server.model.database.DatabaseServerConfig
import io.reactivex.rxjava3.core.Observable

@Dao
abstract class ServerConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun upsertServerConfig(serverConfig: DatabaseServerConfig)

    @Query("SELECT * FROM server_configs LIMIT 1")
    abstract fun getServerConfig(): DatabaseServerConfig?

    @Transaction
    open fun setLoading(isLoading: Boolean = true) {
        (getServerConfig()?.copy(isLoading = isLoading) ?: DatabaseServerConfig(isLoading = isLoading))
            .let {
                // With no stored row, the elvis branch builds a default DatabaseServerConfig
                // holding just the flag, so a row exists after the upsert.
                upsertServerConfig(it)
            }
    }

    @Query("SELECT * FROM server_configs LIMIT 1")
    abstract fun getLiveServerConfig(): Observable<List<DatabaseServerConfig>>
}
