/*
 * Stores and reads non-fatal events in SQLite through Room: events go in nonFatalEvent, and their
 * name/value dimensions go in nonFatalEventDimension, linked by the event id. The insert and
 * delete adapters bind entity fields to fixed SQL. The query methods map rows back into entities,
 * turning the timeStamp column between a Long and a LocalDateTime with LocalDateTimeConverter.
 * getAllEvents reads the events first and then fills each event's dimension list through the
 * relationship fetcher, all in one read transaction. Every call runs on the shared __db.
 */
package com.pelratra.android.core.velranor.nonfatal.database

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.core.database.converter.LocalDateTimeConverter
import java.time.LocalDateTime
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName")
class NonFatalEventsDaoImpl(
    __db: RoomDatabase,
) : NonFatalEventsDao() {
    /**
     * The database handle used by every query, insert and delete below. It is set once in init.
     */
    private val __db: RoomDatabase

    /**
     * Writes one event row. The id is wrapped in nullif(?, 0), so an entity with id 0 binds NULL
     * for that column. For an integer primary key, SQLite then picks a new id. OR ABORT makes a
     * constraint clash throw instead of being skipped.
     */
    private val __insertAdapterOfNonFatalEventEntity: EntityInsertAdapter<NonFatalEventEntity> =
        object : EntityInsertAdapter<NonFatalEventEntity>() {
            override fun createQuery(): String = "INSERT OR ABORT INTO `nonFatalEvent` (`id`,`timeStamp`,`metric`,`value`,`metricType`) VALUES (nullif(?, 0),?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: NonFatalEventEntity,
            ) {
                statement.bindLong(1, entity.id)
                // The converter may return null. In that case the column gets SQL NULL instead of
                // a number.
                val _tmp: Long? = LocalDateTimeConverter.fromLocalDateTime(entity.timeStamp)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmp)
                }
                statement.bindText(3, entity.metric)
                statement.bindLong(4, entity.value)
                statement.bindText(5, entity.metricType)
            }
        }

    /**
     * Writes one dimension row per entity. OR IGNORE drops only the row that breaks a constraint,
     * for example a duplicate key, and carries on with the rest.
     */
    private val __insertAdapterOfNonFatalEventDimension: EntityInsertAdapter<NonFatalEventDimension> =
        object : EntityInsertAdapter<NonFatalEventDimension>() {
            override fun createQuery(): String = "INSERT OR IGNORE INTO `nonFatalEventDimension` (`nonFatalEventId`,`name`,`value`) VALUES (?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: NonFatalEventDimension,
            ) {
                statement.bindLong(1, entity.nonFatalEventId)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.value)
            }
        }

    /**
     * Deletes by id alone. The other fields of the passed entity are ignored, and an id with no
     * row deletes nothing.
     */
    private val __deleteAdapterOfNonFatalEventEntity: EntityDeleteOrUpdateAdapter<NonFatalEventEntity> =
        object : EntityDeleteOrUpdateAdapter<NonFatalEventEntity>() {
            override fun createQuery(): String = "DELETE FROM `nonFatalEvent` WHERE `id` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: NonFatalEventEntity,
            ) {
                statement.bindLong(1, entity.id)
            }
        }

    init {
        this.__db = __db
    }

    /**
     * Fills the lists already stored in _map, keyed by event id, with that event's dimension rows.
     * It returns nothing. Callers read the results through the same list objects. With an empty
     * map it does nothing, so no empty IN () query is ever prepared.
     */
    private fun __fetchRelationshipnonFatalEventDimensionAscomKayakAndroidCoreVelranorNonfatalDatabaseNonFatalEventDimension(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<NonFatalEventDimension>>) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay within SQLite's bind-argument limit.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
                __fetchRelationshipnonFatalEventDimensionAscomKayakAndroidCoreVelranorNonfatalDatabaseNonFatalEventDimension(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `nonFatalEventId`,`name`,`value` FROM `nonFatalEventDimension` WHERE `nonFatalEventId` IN (")
        // One ? is added per key, and the loop below binds the keys in the map's index order. For
        // example, a map with keys 3 and 5 yields IN (?,?), bound to 3 and then 5.
        appendPlaceholders(_stringBuilder, _map.size())
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_i in 0 until _map.size()) {
            _stmt.bindLong(_argIndex, _map.keyAt(_i))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "nonFatalEventId")
            // If the result has no nonFatalEventId column, the method returns and the lists stay
            // empty. The finally block still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions match the column order written in the SELECT above.
            val _cursorIndexOfNonFatalEventId: Int = 0
            val _cursorIndexOfName: Int = 1
            val _cursorIndexOfValue: Int = 2
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<NonFatalEventDimension>? = _map.get(_tmpKey)
                // A row whose event id has no entry in the map is skipped.
                if (_tmpRelation != null) {
                    val _item: NonFatalEventDimension = NonFatalEventDimension(
                        nonFatalEventId = _stmt.getLong(_cursorIndexOfNonFatalEventId),
                        name = _stmt.getText(_cursorIndexOfName),
                        value = _stmt.getText(_cursorIndexOfValue),
                    )
                    _tmpRelation.add(_item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * This runs read-only inside a transaction. Both passes over the events and the dimension
     * query therefore see the same rows.
     */
    override suspend fun getAllEvents(): List<NonFatalEvent> = performSuspending(__db, true, true) { _connection ->
        val _sql: String = "SELECT * FROM nonFatalEvent ORDER BY timeStamp DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
            val _cursorIndexOfMetric: Int = getColumnIndexOrThrow(_stmt, "metric")
            val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
            val _cursorIndexOfMetricType: Int = getColumnIndexOrThrow(_stmt, "metricType")
            val _collectionDimensions: LongSparseArray<MutableList<NonFatalEventDimension>> = LongSparseArray()
            // First pass: each event id gets an empty list. A repeated id keeps its existing list.
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_cursorIndexOfId)
                if (!_collectionDimensions.containsKey(_tmpKey)) {
                    _collectionDimensions.put(_tmpKey, mutableListOf())
                }
            }
            // Rewinds the same prepared statement, so the second loop below reads the event rows
            // again from the start.
            _stmt.reset()
            // The dimensions are loaded before any result is built. The lists in the map are the
            // same objects later handed to each NonFatalEvent.
            __fetchRelationshipnonFatalEventDimensionAscomKayakAndroidCoreVelranorNonfatalDatabaseNonFatalEventDimension(_connection, _collectionDimensions)
            val _result: MutableList<NonFatalEvent> = mutableListOf()
            // Second pass: each row is built into an entity and paired with the list filled above.
            // A row ordered by timeStamp DESC keeps that order in _result.
            while (_stmt.step()) {
                val _item: NonFatalEventEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_cursorIndexOfId)
                val _tmpTimeStamp: LocalDateTime
                val _tmp: Long?
                if (_stmt.isNull(_cursorIndexOfTimeStamp)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_cursorIndexOfTimeStamp)
                }
                val _tmp_1: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                } else {
                    _tmpTimeStamp = _tmp_1
                }
                _item = NonFatalEventEntity(
                    id = _tmpId,
                    timeStamp = _tmpTimeStamp,
                    metric = _stmt.getText(_cursorIndexOfMetric),
                    value = _stmt.getLong(_cursorIndexOfValue),
                    metricType = _stmt.getText(_cursorIndexOfMetricType),
                )
                // Every id seen in the first pass has a list. checkNotNull can only fail if this
                // pass sees an id the first pass did not.
                val _tmpDimensionsCollection: MutableList<NonFatalEventDimension>? = _collectionDimensions.get(_stmt.getLong(_cursorIndexOfId))
                val _item_1: NonFatalEvent = NonFatalEvent(
                    event = _item,
                    dimensions = checkNotNull(_tmpDimensionsCollection),
                )
                _result.add(_item_1)
            }
            _result as List<NonFatalEvent>
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns only the event entities, without dimensions, whose timeStamp is strictly below the
     * given time. It runs read-only and outside a transaction.
     */
    override suspend fun getEventsToDiscard(oldestUsefulTimestamp: LocalDateTime): List<NonFatalEventEntity> {
        val _status = performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM nonFatalEvent WHERE timeStamp < ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _tmp: Long? = LocalDateTimeConverter.fromLocalDateTime(oldestUsefulTimestamp)
                // If the converter gives null, NULL is bound. In SQL, timeStamp < NULL is never
                // true, so the result is then an empty list.
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindLong(1, _tmp)
                }
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
                val _cursorIndexOfMetric: Int = getColumnIndexOrThrow(_stmt, "metric")
                val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _cursorIndexOfMetricType: Int = getColumnIndexOrThrow(_stmt, "metricType")
                val _result: MutableList<NonFatalEventEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: NonFatalEventEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpTimeStamp: LocalDateTime
                    val _tmp_1: Long?
                    if (_stmt.isNull(_cursorIndexOfTimeStamp)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_cursorIndexOfTimeStamp)
                    }
                    val _tmp_2: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
                    // As in getAllEvents, an event with a missing or unconvertible timestamp makes
                    // the call throw instead of being left out.
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpTimeStamp = _tmp_2
                    }
                    _item = NonFatalEventEntity(
                        id = _tmpId,
                        timeStamp = _tmpTimeStamp,
                        metric = _stmt.getText(_cursorIndexOfMetric),
                        value = _stmt.getLong(_cursorIndexOfValue),
                        metricType = _stmt.getText(_cursorIndexOfMetricType),
                    )
                    _result.add(_item)
                }
                _result as List<NonFatalEventEntity>
            } finally {
                _stmt.close()
            }
        }
        return _status
    }

    /**
     * Runs the base class's own version of this method inside one database transaction. All the
     * database work it does then commits or rolls back together.
     */
    public override suspend fun getEventsToProcess(oldestUsefulTimestamp: LocalDateTime): List<NonFatalEvent> = performInTransactionSuspending(__db) { super@NonFatalEventsDaoImpl.getEventsToProcess(oldestUsefulTimestamp) }

    /**
     * This is a write inside a transaction. It returns the row id SQLite gave the new event, which
     * is the id that dimension rows should carry as nonFatalEventId.
     */
    override suspend fun insertEvent(event: NonFatalEventEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfNonFatalEventEntity.insertAndReturnId(_connection, event)
    }

    override suspend fun insertEventDimensions(dimensions: List<NonFatalEventDimension>) {
        // All dimensions are written in one transaction. A row that clashes with a constraint is
        // skipped, and the others are kept.
        val _status: Unit = performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNonFatalEventDimension.insert(_connection, dimensions)
        }
        return _status
    }

    /**
     * Deletes every event row in one statement. It runs once with step(), and it binds no
     * arguments.
     */
    override suspend fun removeAllEvents() {
        val _status: Unit = performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM nonFatalEvent"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        return _status
    }

    /**
     * Runs the id-based delete once per entity, all in one write transaction. An empty list
     * deletes nothing.
     */
    override suspend fun removeEvents(holders: List<NonFatalEventEntity>) {
        val _status: Unit = performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfNonFatalEventEntity.handleMultiple(_connection, holders)
        }
        return _status
    }

    /**
     * The list is empty, so no converter instance has to be supplied. LocalDateTimeConverter is
     * called directly.
     */
    companion object {
        val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
