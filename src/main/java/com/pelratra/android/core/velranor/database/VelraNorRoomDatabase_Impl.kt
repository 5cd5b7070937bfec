/*
 * Builds and checks the SQLite schema behind VelraNorRoomDatabase and hands out its three DAOs.
 * Room calls createOpenDelegate when a connection opens. On a fresh database, createAllTables
 * writes four event tables plus room_master_table. On every open, onOpen turns on foreign keys and
 * starts the invalidation tracker. onValidateSchema compares each live table with the shape it
 * expects. The same four table names recur in dropAllTables, clearAllTables and
 * createInvalidationTracker, so adding or renaming a table means changing each. The DAO getters
 * build each implementation once, on first use, bound to this database.
 */
package com.pelratra.android.core.velranor.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDaoImpl
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventsDao
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventsDaoImpl
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventsDao
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventsDaoImpl
import kotlin.reflect.KClass

public class VelraNorRoomDatabase_Impl : VelraNorRoomDatabase() {
  /**
   * Each DAO is built lazily, so no implementation exists until its getter is first called. The
   * default lazy is synchronized, so concurrent first calls still share one instance.
   */
  private val _lannenexEventsDao: Lazy<LannenexEventsDao> = lazy {
    LannenexEventsDaoImpl(this)
  }

  private val _lannenexDebuggingEventsDao: Lazy<LannenexDebuggingEventsDao> = lazy {
    LannenexDebuggingEventsDaoImpl(this)
  }

  private val _nonFatalEventsDao: Lazy<NonFatalEventsDao> = lazy {
    NonFatalEventsDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 4 and the first hash identify this schema to Room, which compares the hash
    // stored in room_master_table with it on open. The first hash must equal the value
    // createAllTables writes into that table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "434fbd459bc8466cc4bf3c1067f26a84", "de7cc8fe257ae5ade046cfa5e9f3e8cd") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS makes each statement a no-op for a table already present. AUTOINCREMENT
        // keeps SQLite from reusing the ids of deleted rows, so a later event never takes the id
        // of a removed one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lannenexEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `event` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lannenexDebuggingEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `event` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `nonFatalEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `metric` TEXT NOT NULL, `value` INTEGER NOT NULL, `metricType` TEXT NOT NULL)")
        // The composite key (nonFatalEventId, name) allows one value per dimension name per event.
        // The cascades delete or re-key dimensions along with their event, but only while foreign
        // keys are enabled, which onOpen ensures.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `nonFatalEventDimension` (`nonFatalEventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`nonFatalEventId`, `name`), FOREIGN KEY(`nonFatalEventId`) REFERENCES `nonFatalEvent`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row in room_master_table holding the identity hash
        // passed to the delegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '434fbd459bc8466cc4bf3c1067f26a84')")
      }

      // Drops only the four event tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `lannenexEvent`")
        connection.execSQL("DROP TABLE IF EXISTS `lannenexDebuggingEvent`")
        connection.execSQL("DROP TABLE IF EXISTS `nonFatalEvent`")
        connection.execSQL("DROP TABLE IF EXISTS `nonFatalEventDimension`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hooks the invalidation tracker to this connection, so changes to the tables listed in
        // createInvalidationTracker can be observed.
        this@VelraNorRoomDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the four tables in order and returns at the first one whose columns, foreign keys
      // or indices differ from the expected TableInfo, putting both shapes in the message. The
      // result is valid only when all four match. TableInfo.Column takes the name, the type, a
      // not-null flag and the column's position in the primary key, where 0 means not part of it.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsLannenexEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLannenexEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsLannenexEvent.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null,
            1))
        _columnsLannenexEvent.put("event", TableInfo.Column("event", "TEXT", true, 0, null, 1))
        val _foreignKeysLannenexEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLannenexEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLannenexEvent: TableInfo = TableInfo("lannenexEvent", _columnsLannenexEvent,
            _foreignKeysLannenexEvent, _indicesLannenexEvent)
        val _existingLannenexEvent: TableInfo = TableInfo.read(connection, "lannenexEvent")
        if (!_infoLannenexEvent.equals(_existingLannenexEvent)) {
          return ValidationResult(false,
              "lannenexEvent(com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventHolder).\n Expected:\n" +
                  _infoLannenexEvent + "\n Found:\n" + _existingLannenexEvent)
        }
        val _columnsLannenexDebuggingEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLannenexDebuggingEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsLannenexDebuggingEvent.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER",
            true, 0, null, 1))
        _columnsLannenexDebuggingEvent.put("eventType", TableInfo.Column("eventType", "TEXT", true,
            0, null, 1))
        _columnsLannenexDebuggingEvent.put("event", TableInfo.Column("event", "TEXT", true, 0, null,
            1))
        val _foreignKeysLannenexDebuggingEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLannenexDebuggingEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLannenexDebuggingEvent: TableInfo = TableInfo("lannenexDebuggingEvent",
            _columnsLannenexDebuggingEvent, _foreignKeysLannenexDebuggingEvent,
            _indicesLannenexDebuggingEvent)
        val _existingLannenexDebuggingEvent: TableInfo = TableInfo.read(connection,
            "lannenexDebuggingEvent")
        if (!_infoLannenexDebuggingEvent.equals(_existingLannenexDebuggingEvent)) {
          return ValidationResult(false,
              "lannenexDebuggingEvent(com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventHolder).\n Expected:\n" +
                  _infoLannenexDebuggingEvent + "\n Found:\n" + _existingLannenexDebuggingEvent)
        }
        val _columnsNonFatalEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNonFatalEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNonFatalEvent.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0,
            null, 1))
        _columnsNonFatalEvent.put("metric", TableInfo.Column("metric", "TEXT", true, 0, null, 1))
        _columnsNonFatalEvent.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, 1))
        _columnsNonFatalEvent.put("metricType", TableInfo.Column("metricType", "TEXT", true, 0,
            null, 1))
        val _foreignKeysNonFatalEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNonFatalEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNonFatalEvent: TableInfo = TableInfo("nonFatalEvent", _columnsNonFatalEvent,
            _foreignKeysNonFatalEvent, _indicesNonFatalEvent)
        val _existingNonFatalEvent: TableInfo = TableInfo.read(connection, "nonFatalEvent")
        if (!_infoNonFatalEvent.equals(_existingNonFatalEvent)) {
          return ValidationResult(false,
              "nonFatalEvent(com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventEntity).\n Expected:\n" +
                  _infoNonFatalEvent + "\n Found:\n" + _existingNonFatalEvent)
        }
        val _columnsNonFatalEventDimension: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Positions 1 for nonFatalEventId and 2 for name reproduce the key order of PRIMARY
        // KEY(`nonFatalEventId`, `name`) in createAllTables.
        _columnsNonFatalEventDimension.put("nonFatalEventId", TableInfo.Column("nonFatalEventId",
            "INTEGER", true, 1, null, 1))
        _columnsNonFatalEventDimension.put("name", TableInfo.Column("name", "TEXT", true, 2, null,
            1))
        _columnsNonFatalEventDimension.put("value", TableInfo.Column("value", "TEXT", true, 0,
            null, 1))
        val _foreignKeysNonFatalEventDimension: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Mirrors createAllTables: parent table nonFatalEvent, CASCADE on delete and on update,
        // with nonFatalEventId pointing at id.
        _foreignKeysNonFatalEventDimension.add(TableInfo.ForeignKey("nonFatalEvent", "CASCADE",
            "CASCADE", listOf("nonFatalEventId"), listOf("id")))
        val _indicesNonFatalEventDimension: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNonFatalEventDimension: TableInfo = TableInfo("nonFatalEventDimension",
            _columnsNonFatalEventDimension, _foreignKeysNonFatalEventDimension,
            _indicesNonFatalEventDimension)
        val _existingNonFatalEventDimension: TableInfo = TableInfo.read(connection,
            "nonFatalEventDimension")
        if (!_infoNonFatalEventDimension.equals(_existingNonFatalEventDimension)) {
          return ValidationResult(false,
              "nonFatalEventDimension(com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventDimension).\n Expected:\n" +
                  _infoNonFatalEventDimension + "\n Found:\n" + _existingNonFatalEventDimension)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // The true flag tells Room the schema has foreign keys, since nonFatalEventDimension
    // references nonFatalEvent. The call empties all four tables.
    super.performClear(true, "lannenexEvent", "lannenexDebuggingEvent", "nonFatalEvent",
        "nonFatalEventDimension")
  }

  /**
   * There are no shadow tables or views, so both maps stay empty and the tracker watches only the
   * four listed tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "lannenexEvent",
        "lannenexDebuggingEvent", "nonFatalEvent", "nonFatalEventDimension")
  }

  /**
   * Maps each DAO type to the converter classes its implementation reports needing, so Room can
   * check that those converters were supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LannenexEventsDao::class, LannenexEventsDaoImpl.requiredConverters)
    _typeConvertersMap.put(LannenexDebuggingEventsDao::class,
        LannenexDebuggingEventsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(NonFatalEventsDao::class, NonFatalEventsDaoImpl.requiredConverters)
    return _typeConvertersMap
  }

  /**
   * This method and createAutoMigrations both return empty collections, so this class adds no
   * automatic migrations between schema versions.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the single lazily built instance held in the matching field.
   */
  public override fun lannenexEventsDao(): LannenexEventsDao = _lannenexEventsDao.value

  public override fun lannenexDebuggingEventsDao(): LannenexDebuggingEventsDao =
      _lannenexDebuggingEventsDao.value

  public override fun nonFatalEventsDao(): NonFatalEventsDao = _nonFatalEventsDao.value
}
