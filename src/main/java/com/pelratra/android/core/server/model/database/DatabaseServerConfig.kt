package com.pelratra.android.core.server.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The selected server's configuration as stored: its JSON, and whether a newer one is being
 * loaded. One row, always under the same [id].
 */
@Entity(tableName = "server_configs")
data class DatabaseServerConfig(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long = SERVER_CONFIG_ID,
    @ColumnInfo(name = "loading", defaultValue = "0")
    val isLoading: Boolean = false,
    @ColumnInfo(name = "server_config")
    val serverConfig: String = "",
) {
    companion object {
        const val SERVER_CONFIG_ID = 0L
    }
}
