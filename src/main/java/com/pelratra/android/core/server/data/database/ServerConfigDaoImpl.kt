/*
 * Implements ServerConfigDao over a RoomDatabase with direct SQLite statements. Writes go through
 * one EntityInsertAdapter that issues INSERT OR REPLACE. Reads prepare the same LIMIT 1 select and
 * map columns by name into DatabaseServerConfig. The Observable variant re-runs that mapping
 * whenever the server_configs table is reported changed. setLoading wraps the inherited
 * read-then-upsert in a write transaction.
 */
package com.pelratra.android.core.server.data.database

import androidx.room.rxjava3.createObservable
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.pelratra.android.core.server.model.database.DatabaseServerConfig
import io.reactivex.rxjava3.core.Observable
import kotlin.reflect.KClass

/**
 * Core class for the room DB implementation
 */
@Suppress("ktlint:standard:class-signature")
public class ServerConfigDaoImpl(
    __db: RoomDatabase,
) : ServerConfigDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseServerConfig: EntityInsertAdapter<DatabaseServerConfig>

    init {
        this.__db = __db
        // The column list and the bind indexes below must stay in step: id is 1, loading is 2 and
        // server_config is 3.
        this.__insertAdapterOfDatabaseServerConfig =
            object : EntityInsertAdapter<DatabaseServerConfig>() {
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `server_configs` (`id`,`loading`,`server_config`) VALUES (?,?,?)"

                override fun bind(
                    statement: SQLiteStatement,
                    entity: DatabaseServerConfig,
                ) {
                    statement.bindLong(1, entity.id)
                    // SQLite has no boolean type, so the flag is stored as 1 or 0.
                    val _tmp = if (entity.isLoading) 1L else 0L
                    statement.bindLong(2, _tmp)
                    statement.bindText(3, entity.serverConfig)
                }
            }
    }

    public override fun upsertServerConfig(serverConfig: DatabaseServerConfig) {
        // The arguments ask for a writable connection, not read-only, inside a transaction.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseServerConfig.insert(_connection, serverConfig)
        }
    }

    // Runs the inherited implementation inside a write transaction
    public override fun setLoading(isLoading: Boolean) {
        // The read and the upsert that super performs both run within this block, so they commit
        // as one unit.
        performBlocking(__db, false, true) { _ ->
            super.setLoading(isLoading)
        }
    }

    public override fun getServerConfig(): DatabaseServerConfig? {
        val _sql: String = "SELECT * FROM server_configs LIMIT 1"
        // This uses a read-only connection with no transaction, and the block's value becomes the
        // method's return.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are found by name, so their order in the table does not matter, and a
                // missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsLoading: Int = getColumnIndexOrThrow(_stmt, "loading")
                val _columnIndexOfServerConfig: Int = getColumnIndexOrThrow(_stmt, "server_config")
                val _result: DatabaseServerConfig?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIsLoading: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsLoading).toInt()
                    // Any nonzero stored value reads as true: 0 gives false, and 1 or 5 gives
                    // true.
                    _tmpIsLoading = _tmp != 0
                    val _tmpServerConfig: String
                    _tmpServerConfig = _stmt.getText(_columnIndexOfServerConfig)
                    _result =
                        DatabaseServerConfig(_tmpId,_tmpIsLoading,_tmpServerConfig)
                } else {
                    // An empty table yields null rather than an exception.
                    _result = null
                }
                return@performBlocking _result
            } finally {
                // Closing the statement in finally releases it even when a lookup or read throws.
                _stmt.close()
            }
        }
    }

    public override fun getLiveServerConfig(): Observable<List<DatabaseServerConfig>> {
        val _sql: String = "SELECT * FROM server_configs LIMIT 1"
        // Room re-executes this block each time it reports a change to server_configs; false means
        // no transaction wraps the read.
        return createObservable(__db, false, arrayOf("server_configs")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsLoading: Int = getColumnIndexOrThrow(_stmt, "loading")
                val _columnIndexOfServerConfig: Int = getColumnIndexOrThrow(_stmt, "server_config")
                // Because of LIMIT 1 the list holds zero or one element, and an empty list means
                // no row.
                val _result: MutableList<DatabaseServerConfig> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DatabaseServerConfig
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIsLoading: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsLoading).toInt()
                    _tmpIsLoading = _tmp != 0
                    val _tmpServerConfig: String
                    _tmpServerConfig = _stmt.getText(_columnIndexOfServerConfig)
                    _item =
                        DatabaseServerConfig(_tmpId,_tmpIsLoading,_tmpServerConfig)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * This list is empty because every column maps to a Long, Boolean or String without a
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
