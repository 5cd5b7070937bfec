package com.pelratra.android.search.cars.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CarSearchRemoteKeyDaoImpl(
  __db: RoomDatabase,
) : CarSearchRemoteKeyDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfIrisCarSearchRemoteKeyEntity:
      EntityInsertAdapter<IrisCarSearchRemoteKeyEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfIrisCarSearchRemoteKeyEntity = RemoteKeyInsertAdapter()
  }

  public override suspend fun saveRemoteKey(key: IrisCarSearchRemoteKeyEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIrisCarSearchRemoteKeyEntity.insert(_connection, key)
  }

  public override suspend fun clearRemoteKeys() {
    val _sql: String = "DELETE FROM car_search_remote_key"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLastRemoteKey(): IrisCarSearchRemoteKeyEntity? {
    val _sql: String =
        "SELECT * FROM car_search_remote_key WHERE id = (SELECT MAX(id) FROM car_search_remote_key)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPrevPage: Int = getColumnIndexOrThrow(_stmt, "prevPage")
        val _columnIndexOfNextPage: Int = getColumnIndexOrThrow(_stmt, "nextPage")
        val _result: IrisCarSearchRemoteKeyEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPrevPage: Int?
          if (_stmt.isNull(_columnIndexOfPrevPage)) {
            _tmpPrevPage = null
          } else {
            _tmpPrevPage = _stmt.getLong(_columnIndexOfPrevPage).toInt()
          }
          val _tmpNextPage: Int?
          if (_stmt.isNull(_columnIndexOfNextPage)) {
            _tmpNextPage = null
          } else {
            _tmpNextPage = _stmt.getLong(_columnIndexOfNextPage).toInt()
          }
          _result = IrisCarSearchRemoteKeyEntity(_tmpId,_tmpPrevPage,_tmpNextPage)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  private class RemoteKeyInsertAdapter : EntityInsertAdapter<IrisCarSearchRemoteKeyEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `car_search_remote_key` (`id`,`prevPage`,`nextPage`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: IrisCarSearchRemoteKeyEntity) {
      statement.bindLong(1, entity.id.toLong())
      val _tmpPrevPage: Int? = entity.prevPage
      if (_tmpPrevPage == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpPrevPage.toLong())
      }
      val _tmpNextPage: Int? = entity.nextPage
      if (_tmpNextPage == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpNextPage.toLong())
      }
    }
  }
}
