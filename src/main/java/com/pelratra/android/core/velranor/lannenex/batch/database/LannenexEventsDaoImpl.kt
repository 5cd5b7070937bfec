/*
 * Implements the event DAO against a Room database with raw SQL and prepared statements. Insert
 * and delete go through two adapters built once in init and run as write transactions. The three
 * row-reading methods each prepare a statement, map every row into a LannenexEventHolder and close
 * the statement in finally. Timestamps cross the database as Long values through
 * LocalDateTimeConverter in both directions, and getLannenexEventsToProcess wraps the inherited
 * pruning logic in one transaction.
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

public class LannenexEventsDaoImpl(
  __db: RoomDatabase,
) : LannenexEventsDao() {
  /**
   * Database that every statement and flow in this class runs against; set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every insertLannenexEvents call.
   */
  private val __insertAdapterOfLannenexEventHolder: EntityInsertAdapter<LannenexEventHolder>

  /**
   * Deletes by primary key only, so a holder's timestamp and event text play no part in matching.
   */
  private val __deleteAdapterOfLannenexEventHolder: EntityDeleteOrUpdateAdapter<LannenexEventHolder>

  init {
    this.__db = __db
    this.__insertAdapterOfLannenexEventHolder = object : EntityInsertAdapter<LannenexEventHolder>()
        {
      // nullif turns a bound id of 0 into NULL, so SQLite assigns a fresh key: a holder built with
      // id 0 gets a new row, while id 7 is stored as 7 and an existing 7 aborts the insert.
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `lannenexEvent` (`id`,`timeStamp`,`event`) VALUES (nullif(?, 0),?,?)"

      override fun bind(statement: SQLiteStatement, entity: LannenexEventHolder) {
        statement.bindLong(1, entity.id.toLong())
        // The timestamp is stored as the converter's Long; a null result stores SQL NULL, which
        // the readers below reject.
        val _tmp: Long? = LocalDateTimeConverter.fromLocalDateTime(entity.timeStamp)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        statement.bindText(3, entity.event)
      }
    }
    this.__deleteAdapterOfLannenexEventHolder = object :
        EntityDeleteOrUpdateAdapter<LannenexEventHolder>() {
      protected override fun createQuery(): String = "DELETE FROM `lannenexEvent` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LannenexEventHolder) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  public override suspend fun insertLannenexEvents(holders: Array<LannenexEventHolder>): Unit {
    // The flags mean write access inside a transaction, so a failing row rolls back the whole
    // array.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfLannenexEventHolder.insert(_connection, holders)
    }
  }

  public override suspend fun removeLannenexEvents(holders: List<LannenexEventHolder>): Unit {
    // Runs as one write transaction; holders whose id is not present are simply not deleted.
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfLannenexEventHolder.handleMultiple(_connection, holders)
      // handleMultiple's affected-row count is dropped; the DAO contract returns nothing.
      Unit
    }
  }

  public override fun getAllLannenexEventsLive(): Flow<List<LannenexEventHolder>> {
    val _rawStmt: String = "SELECT * FROM lannenexEvent ORDER BY timeStamp DESC"
    // Re-runs the query and emits a new list each time the lannenexEvent table is invalidated.
    return createFlow(__db, false, arrayOf("lannenexEvent")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawStmt)
      // Same mapping as the other readers; finally closes the statement even when a row fails to
      // map.
      try {
        // Column positions are looked up by name once per run; a missing column throws before any
        // row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _result: MutableList<LannenexEventHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: LannenexEventHolder
          val _tmpId: Int
          // Ids are read as Long and narrowed to Int to fit the entity field.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: LocalDateTime
          val _tmpRaw: Long?
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpRaw = null
          } else {
            _tmpRaw = _stmt.getLong(_columnIndexOfTimeStamp)
          }
          val _tmp: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmpRaw)
          if (_tmp == null) {
            // A NULL timestamp, or one the converter cannot turn back, throws
            // IllegalStateException and fails the whole read or flow emission.
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpTimeStamp = _tmp
          }
          val _tmpEvent: String
          _tmpEvent = _stmt.getText(_columnIndexOfEvent)
          _item = LannenexEventHolder(_tmpId,_tmpTimeStamp,_tmpEvent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllLannenexEvents(): List<LannenexEventHolder> {
    val _rawStmt: String = "SELECT * FROM lannenexEvent"
    // Read-only and untransacted here; under getLannenexEventsToProcess it runs inside that call's
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawStmt)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _result: MutableList<LannenexEventHolder> = mutableListOf()
        // Rows come back in no guaranteed order, unlike the live query's timeStamp DESC.
        while (_stmt.step()) {
          val _item: LannenexEventHolder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: LocalDateTime
          val _tmpRaw: Long?
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpRaw = null
          } else {
            _tmpRaw = _stmt.getLong(_columnIndexOfTimeStamp)
          }
          val _tmp: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmpRaw)
          if (_tmp == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpTimeStamp = _tmp
          }
          val _tmpEvent: String
          _tmpEvent = _stmt.getText(_columnIndexOfEvent)
          _item = LannenexEventHolder(_tmpId,_tmpTimeStamp,_tmpEvent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLannenexEventsToDiscard(oldestUsefulTimestamp: LocalDateTime):
      List<LannenexEventHolder> {
    val _rawStmt: String = "SELECT * FROM lannenexEvent WHERE timeStamp < ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawStmt)
      try {
        var _argIndex: Int = 1
        // The cutoff goes through the same converter as stored rows, so the comparison is between
        // Long values; if it converts to null, timeStamp < NULL matches no row and nothing is
        // discarded.
        val _tmp: Long? = LocalDateTimeConverter.fromLocalDateTime(oldestUsefulTimestamp)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _result: MutableList<LannenexEventHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: LannenexEventHolder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: LocalDateTime
          val _tmpRaw_1: Long?
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmpRaw_1 = null
          } else {
            _tmpRaw_1 = _stmt.getLong(_columnIndexOfTimeStamp)
          }
          val _tmp_1: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmpRaw_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpTimeStamp = _tmp_1
          }
          val _tmpEvent: String
          _tmpEvent = _stmt.getText(_columnIndexOfEvent)
          _item = LannenexEventHolder(_tmpId,_tmpTimeStamp,_tmpEvent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * performInTransactionSuspending runs the inherited body, meaning the discard query, the delete
   * and the final read, as one transaction, so an exception in any step rolls back the deletions.
   */
  public override suspend fun getLannenexEventsToProcess(oldestUsefulTimestamp: LocalDateTime):
      List<LannenexEventHolder> = performInTransactionSuspending(__db) {
    // super calls the abstract class's body, whose inner calls dispatch back to this class's
    // overrides.
    super@LannenexEventsDaoImpl.getLannenexEventsToProcess(oldestUsefulTimestamp)
  }

  public companion object {
    /**
     * Empty because LocalDateTimeConverter is called directly by name rather than supplied as a
     * converter instance.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
