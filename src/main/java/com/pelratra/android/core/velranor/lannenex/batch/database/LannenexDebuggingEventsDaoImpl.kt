/*
 * Implements the DAO directly on Room's connection helpers. Writes go through two private adapters
 * holding fixed INSERT and DELETE statements. Reads prepare a statement, step through the rows
 * building holders, and close the statement in finally. Timestamps cross into SQLite as Long
 * values through LocalDateTimeConverter in both directions. The two flush overrides wrap the base
 * class's logic in performInTransactionSuspending, so the select and delete they call run in one
 * transaction.
 */
package com.pelratra.android.core.velranor.lannenex.batch.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.core.database.converter.LocalDateTimeConverter
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime
import kotlin.reflect.KClass

/**
 * Runs each DAO method as SQLite statements on __db. Every read turns rows into
 * LannenexDebuggingEventHolder the same way.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LannenexDebuggingEventsDaoImpl(
  private val __db: RoomDatabase,
) : LannenexDebuggingEventsDao() {
  /**
   * Binds all four columns; id 0 is turned into NULL by the SQL so the database picks the id.
   */
  private val __insertAdapterOfLannenexDebuggingEventHolder: EntityInsertAdapter<LannenexDebuggingEventHolder>

  /**
   * Matches rows by id alone, so the other fields of a holder passed for deletion play no part.
   */
  private val __deleteAdapterOfLannenexDebuggingEventHolder: EntityDeleteOrUpdateAdapter<LannenexDebuggingEventHolder>

  init {
    this.__insertAdapterOfLannenexDebuggingEventHolder = LannenexDebuggingEventInsertAdapter()
    this.__deleteAdapterOfLannenexDebuggingEventHolder = LannenexDebuggingEventDeleteAdapter()
  }

  /**
   * Read-write and inside a transaction: if INSERT OR ABORT fails on one holder, for example a
   * duplicate non-zero id, the exception ends the transaction and none of the call's rows stay. An
   * empty vararg inserts nothing.
   */
  public override suspend fun insertLannenexDebuggingEvents(vararg holders: LannenexDebuggingEventHolder): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLannenexDebuggingEventHolder.insert(_connection, holders)
  }

  /**
   * An empty list runs no delete, and an id with no matching row deletes nothing without raising
   * an error.
   */
  public override suspend fun removeDebuggingLannenexEvents(holders: List<LannenexDebuggingEventHolder>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLannenexDebuggingEventHolder.handleMultiple(_connection, holders)
  }

  /**
   * Loads the whole table into memory; flushAllLannenexDebuggingEvents uses this list as its
   * delete set.
   */
  public override suspend fun getAllLannenexDebuggingEvents(): List<LannenexDebuggingEventHolder> {
    val _sql: String = "SELECT * FROM lannenexDebuggingEvent ORDER BY timeStamp DESC"
    // Read-only, run inside a transaction.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query, so a missing column throws before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _result: MutableList<LannenexDebuggingEventHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: LannenexDebuggingEventHolder
          val _tmpId: Int
          // The id is stored as a 64-bit integer and narrowed to Int to fit the entity field.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: LocalDateTime
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfTimeStamp)
          }
          // The entity needs a non-null time, so a null from the converter fails the whole read
          // with an IllegalStateException.
          _tmpTimeStamp = LocalDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          val _tmpEventType: String
          _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          val _tmpEvent: String
          _tmpEvent = _stmt.getText(_columnIndexOfEvent)
          _item = LannenexDebuggingEventHolder(_tmpId,_tmpTimeStamp,_tmpEventType,_tmpEvent)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block releases the statement even when converting a row throws partway
        // through.
        _stmt.close()
      }
    }
  }

  public override fun getAllLannenexDebuggingEventsFlow(): Flow<List<LannenexDebuggingEventHolder>> {
    val _sql: String = "SELECT * FROM lannenexDebuggingEvent ORDER BY timeStamp DESC"
    // The query runs again whenever lannenexDebuggingEvent changes, and each run emits a fresh full
    // list.
    return createFlow(__db, true, arrayOf("lannenexDebuggingEvent"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _result: MutableList<LannenexDebuggingEventHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: LannenexDebuggingEventHolder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: LocalDateTime
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfTimeStamp)
          }
          _tmpTimeStamp = LocalDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          val _tmpEventType: String
          _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          val _tmpEvent: String
          _tmpEvent = _stmt.getText(_columnIndexOfEvent)
          _item = LannenexDebuggingEventHolder(_tmpId,_tmpTimeStamp,_tmpEventType,_tmpEvent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Filters on exact eventType text, which the holder's secondary constructor fills with the event
   * type's name.
   */
  public override fun getLannenexDebuggingEventsByTypeFlow(eventType: String): Flow<List<LannenexDebuggingEventHolder>> {
    val _sql: String = "SELECT * FROM lannenexDebuggingEvent WHERE eventType = ?  ORDER BY timeStamp DESC"
    return createFlow(__db, true, arrayOf("lannenexDebuggingEvent"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding happens inside the block, so every re-run of the Flow binds the same eventType
        // again. SQLite parameter indexes start at 1.
        _stmt.bindText(_argIndex, eventType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _result: MutableList<LannenexDebuggingEventHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: LannenexDebuggingEventHolder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: LocalDateTime
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfTimeStamp)
          }
          _tmpTimeStamp = LocalDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          val _tmpEventType: String
          _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          val _tmpEvent: String
          _tmpEvent = _stmt.getText(_columnIndexOfEvent)
          _item = LannenexDebuggingEventHolder(_tmpId,_tmpTimeStamp,_tmpEventType,_tmpEvent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Rows are compared as stored Longs, so "older" follows whatever ordering
   * LocalDateTimeConverter's Long values give.
   */
  public override suspend fun getLannenexDebuggingEventsToDiscard(oldestUsefulTimestamp: LocalDateTime): List<LannenexDebuggingEventHolder> {
    val _sql: String = "SELECT * FROM lannenexDebuggingEvent WHERE timeStamp < ?"
    // Read-only, and it does not open its own transaction; when called from
    // flushLannenexDebuggingEvents it runs inside that flush's transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // If the converter returns null, NULL is bound; because timeStamp < NULL is never true in
        // SQL, nothing would be selected for discard.
        val _tmp: Long? = LocalDateTimeConverter.fromLocalDateTime(oldestUsefulTimestamp)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _result: MutableList<LannenexDebuggingEventHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: LannenexDebuggingEventHolder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: LocalDateTime
          // This is named _tmp_1 because _tmp in the same block already holds the bound parameter.
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStamp)
          }
          _tmpTimeStamp = LocalDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          val _tmpEventType: String
          _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          val _tmpEvent: String
          _tmpEvent = _stmt.getText(_columnIndexOfEvent)
          _item = LannenexDebuggingEventHolder(_tmpId,_tmpTimeStamp,_tmpEventType,_tmpEvent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The super@ call runs the base class's select-then-delete inside this transaction; calling the
   * method plainly would re-enter this override.
   */
  public override suspend fun flushLannenexDebuggingEvents(oldestUsefulTimestamp: LocalDateTime): Unit = performInTransactionSuspending(__db) {
    super@LannenexDebuggingEventsDaoImpl.flushLannenexDebuggingEvents(oldestUsefulTimestamp)
  }

  /**
   * This uses the same wrapping for the full purge, so a failure partway through rolls the table
   * back to its earlier state.
   */
  public override suspend fun flushAllLannenexDebuggingEvents(): Unit = performInTransactionSuspending(__db) {
    super@LannenexDebuggingEventsDaoImpl.flushAllLannenexDebuggingEvents()
  }

  private class LannenexDebuggingEventInsertAdapter() : EntityInsertAdapter<LannenexDebuggingEventHolder>() {
    /**
     * Passing id 0 makes nullif yield NULL, so the database assigns the next id; a holder with id
     * 7 keeps 7 and aborts if 7 already exists.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `lannenexDebuggingEvent` (`id`,`timeStamp`,`eventType`,`event`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LannenexDebuggingEventHolder) {
      // Parameter positions 1 to 4 follow the column order in the INSERT above.
      statement.bindLong(1, entity.id.toLong())
      val _tmpTimeStamp: Long? = LocalDateTimeConverter.fromLocalDateTime(entity.timeStamp)
      if (_tmpTimeStamp == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpTimeStamp)
      }
      statement.bindText(3, entity.eventType)
      statement.bindText(4, entity.event)
    }
  }

  private class LannenexDebuggingEventDeleteAdapter() : EntityDeleteOrUpdateAdapter<LannenexDebuggingEventHolder>() {
    /**
     * The delete uses the primary key only, one statement run per holder.
     */
    protected override fun createQuery(): String = "DELETE FROM `lannenexDebuggingEvent` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LannenexDebuggingEventHolder) {
      // Only the id is bound, so a holder whose id was never assigned (0) matches no row.
      statement.bindLong(1, entity.id.toLong())
    }
  }

  public companion object {
    /**
     * No type converters need to be supplied, because LocalDateTimeConverter is called directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
