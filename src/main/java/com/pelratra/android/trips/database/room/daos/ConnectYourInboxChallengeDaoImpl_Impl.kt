/*
 * Room data access for the inbox challenge table. Inserts and updates go through the two entity
 * adapters, reads map a row back through ConnectYourInboxConverters, and clear empties the table.
 * Every call borrows a connection from the database passed in; writes run in a transaction, and
 * setChallenge wraps the base class's own logic in one. Reads fail with IllegalStateException when
 * a stored platform, timeout or status cannot be converted, so values must be written with the
 * matching converters. getCurrentChallengeFlow re-runs its query whenever the table changes.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.trips.database.converters.ConnectYourInboxConverters
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxPlatform
import java.time.LocalDateTime
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class ConnectYourInboxChallengeDaoImpl_Impl(__db: RoomDatabase) : ConnectYourInboxChallengeDaoImpl() {
    /**
     * Database whose connections every operation borrows; set once in init from the constructor
     * argument.
     */
    private val __db: RoomDatabase

    /**
     * Binds a challenge into the INSERT; an id of 0 lets SQLite assign one.
     */
    private val __insertAdapterOfConnectYourInboxChallenge: ConnectYourInboxChallengeInsertAdapter = ConnectYourInboxChallengeInsertAdapter()

    /**
     * Binds a challenge into the UPDATE keyed on its id.
     */
    private val __updateAdapterOfConnectYourInboxChallenge: ConnectYourInboxChallengeUpdateAdapter = ConnectYourInboxChallengeUpdateAdapter()

    init {
        this.__db = __db
    }

    /**
     * Returns the new row id. For example, inserting a challenge with id 0 into a table that never
     * held rows stores and returns 1. The flags mark this as a write run inside a transaction.
     */
    public override suspend fun insert(challenge: ConnectYourInboxChallenge): Long {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfConnectYourInboxChallenge.insertAndReturnId(_connection, challenge)
        }
    }

    /**
     * Writes every column of the row whose id matches the challenge's id; if no row has that id,
     * nothing changes and no error is raised.
     */
    public override suspend fun update(challenge: ConnectYourInboxChallenge) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfConnectYourInboxChallenge.handle(_connection, challenge)
        }
    }

    public override suspend fun setChallenge(challenge: ConnectYourInboxChallenge): Long? {
        // Runs the base class's setChallenge inside one transaction, so all of its database calls
        // commit or roll back together.
        return performInTransactionSuspending(__db) {
            super@ConnectYourInboxChallengeDaoImpl_Impl.setChallenge(challenge)
        }
    }

    public override suspend fun getCurrentChallenge(): ConnectYourInboxChallenge? {
        // Reads at most one row; an empty table gives null.
        val _sql: String = "SELECT * FROM trips_connect_your_inbox_challenge LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name because of SELECT *; a missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
                val _columnIndexOfTimeout: Int = getColumnIndexOrThrow(_stmt, "timeout")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfErrorName: Int = getColumnIndexOrThrow(_stmt, "error_name")
                val _result: ConnectYourInboxChallenge?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpPlatform: ConnectYourInboxPlatform?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfPlatform)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPlatform)
                    }
                    // toPlatform gives null for an unrecognised stored string, so such a row makes
                    // this read throw rather than return null.
                    _tmpPlatform = ConnectYourInboxConverters.toPlatform(_tmp)
                    if (_tmpPlatform == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.pelratra.android.trips.models.emailsync.ConnectYourInboxPlatform', but it was NULL.")
                    }
                    val _tmpTimeout: LocalDateTime?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfTimeout)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfTimeout)
                    }
                    // Converted in the device's default zone; the schema keeps this column NOT
                    // NULL.
                    _tmpTimeout = ConnectYourInboxConverters.toTimeStamp(_tmp_1)
                    if (_tmpTimeout == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    }
                    val _tmpStatus: ConnectYourInboxChallengeStatus?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfStatus)
                    }
                    // An unknown status name is logged by toStatus and then fails here. For
                    // example, a stored status naming no enum constant throws
                    // IllegalStateException.
                    _tmpStatus = ConnectYourInboxConverters.toStatus(_tmp_2)
                    if (_tmpStatus == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus', but it was NULL.")
                    }
                    val _tmpErrorName: String?
                    if (_stmt.isNull(_columnIndexOfErrorName)) {
                        _tmpErrorName = null
                    } else {
                        _tmpErrorName = _stmt.getText(_columnIndexOfErrorName)
                    }
                    // Constructor order is id, platform, timeout, status, error name; only
                    // errorName may stay null.
                    _result = ConnectYourInboxChallenge(_tmpId, _tmpPlatform, _tmpTimeout, _tmpStatus, _tmpErrorName)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closed even when a conversion throws, so the statement is released on every
                // path.
                _stmt.close()
            }
        }
    }

    /**
     * Cold flow that runs the same single-row query on collection and again after each change to
     * the challenge table, emitting null while the table is empty.
     */
    public override fun getCurrentChallengeFlow(): Flow<ConnectYourInboxChallenge?> {
        val _sql: String = "SELECT * FROM trips_connect_your_inbox_challenge LIMIT 1"
        // false keeps the query outside a transaction; the table list decides which changes
        // trigger a re-query.
        return createFlow(__db, false, arrayOf("trips_connect_your_inbox_challenge")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
                val _columnIndexOfTimeout: Int = getColumnIndexOrThrow(_stmt, "timeout")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfErrorName: Int = getColumnIndexOrThrow(_stmt, "error_name")
                val _result: ConnectYourInboxChallenge?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpPlatform: ConnectYourInboxPlatform?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfPlatform)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPlatform)
                    }
                    _tmpPlatform = ConnectYourInboxConverters.toPlatform(_tmp)
                    if (_tmpPlatform == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.pelratra.android.trips.models.emailsync.ConnectYourInboxPlatform', but it was NULL.")
                    }
                    val _tmpTimeout: LocalDateTime?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfTimeout)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfTimeout)
                    }
                    _tmpTimeout = ConnectYourInboxConverters.toTimeStamp(_tmp_1)
                    if (_tmpTimeout == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    }
                    val _tmpStatus: ConnectYourInboxChallengeStatus?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfStatus)
                    }
                    _tmpStatus = ConnectYourInboxConverters.toStatus(_tmp_2)
                    if (_tmpStatus == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus', but it was NULL.")
                    }
                    val _tmpErrorName: String?
                    if (_stmt.isNull(_columnIndexOfErrorName)) {
                        _tmpErrorName = null
                    } else {
                        _tmpErrorName = _stmt.getText(_columnIndexOfErrorName)
                    }
                    _result = ConnectYourInboxChallenge(_tmpId, _tmpPlatform, _tmpTimeout, _tmpStatus, _tmpErrorName)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun clear() {
        // No WHERE clause, so every challenge row is removed.
        val _sql: String = "DELETE FROM trips_connect_your_inbox_challenge"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step executes the DELETE, which returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because ConnectYourInboxConverters is an object whose static methods are called
         * directly, so no converter instance needs to be supplied.
         */
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
