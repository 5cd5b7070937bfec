/*
 * Concrete Room database that supplies the open helper, the invalidation tracker and the data
 * access object for a single table, parcelized_data. createOpenHelper wraps a delegate whose
 * callbacks create or drop that table and record the schema identity hash. When the database
 * opens, the delegate hands it to the invalidation tracker before running any registered
 * callbacks. validateMigration compares the table found on disk with the expected columns and
 * fails if they differ. The DAO is created lazily against this database and reused on every later
 * call.
 */
package com.pelratra.android.database.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.pelratra.android.database.dao.ParcelizedDao;
import com.pelratra.android.database.dao.ParcelizedDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class KayakRoomDatabase_Impl extends KayakRoomDatabase {
  /**
   * Volatile so that the unsynchronized first read in parcelizedDao sees a fully constructed
   * instance published by another thread.
   */
  private volatile ParcelizedDao _parcelizedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The two hash strings after the delegate go to RoomOpenHelper with it, and
    // the first one matches the identity hash written into room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key. expiresTimestamp is the only nullable column, so a row may have
        // no expiry value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parcelized_data` (`id` TEXT NOT NULL, `creationTimestamp` INTEGER NOT NULL, `expiresTimestamp` INTEGER, `data` BLOB NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7429adc90a0054efeec5fc52c7473a6e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `parcelized_data`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialized before the registered callbacks run,
        // so those callbacks already find this database in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsParcelized = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument is the primary key position: 1 for id and 0 for columns outside the
        // key. The not-null flags mirror the CREATE TABLE statement above and must be changed
        // together with it.
        _columnsParcelized.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsParcelized.put("creationTimestamp", new TableInfo.Column("creationTimestamp", "INTEGER", true, 0));
        _columnsParcelized.put("expiresTimestamp", new TableInfo.Column("expiresTimestamp", "INTEGER", false, 0));
        _columnsParcelized.put("data", new TableInfo.Column("data", "BLOB", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParcelized = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParcelized = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParcelized = new TableInfo("parcelized_data", _columnsParcelized, _foreignKeysParcelized, _indicesParcelized);
        final TableInfo _existingParcelized = TableInfo.read(_db, "parcelized_data");
        // Any difference in columns, types, nullability, key positions, foreign keys or indices
        // throws, and the message prints both the expected and the found layout.
        if (! _infoParcelized.equals(_existingParcelized)) {
          throw new IllegalStateException("Migration didn't properly handle parcelized_data(com.pelratra.android.database.parcelized.Parcelized).\n"
                  + " Expected:\n" + _infoParcelized + "\n"
                  + " Found:\n" + _existingParcelized);
        }
      }
    }, "7429adc90a0054efeec5fc52c7473a6e", "2fb69577f1ee80f496d6eeec24b4d2de");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only parcelized_data is observed, so change notifications cover just that table.
    return new InvalidationTracker(this, "parcelized_data");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and the statements after it block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().a();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `parcelized_data`");
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed even when the delete throws. If
      // setTransactionSuccessful did not run, the delete does not take effect.
      super.endTransaction();
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.d()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ParcelizedDao parcelizedDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating one.
    if (_parcelizedDao != null) {
      return _parcelizedDao;
    } else {
      synchronized(this) {
        if(_parcelizedDao == null) {
          _parcelizedDao = new ParcelizedDaoImpl(this);
        }
        return _parcelizedDao;
      }
    }
  }
}
