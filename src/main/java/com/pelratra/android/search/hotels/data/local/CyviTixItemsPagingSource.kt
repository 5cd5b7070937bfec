/*
 * LimitOffsetPagingSource builds each page query with LIMIT and OFFSET applied and passes it to
 * convertRows. convertRows runs that query on a read-only connection outside a transaction and
 * rebinds the search key through the query's binding function. It then steps through every
 * returned row and maps each one to an entity. The dao reference is used only to reach its
 * database.
 */
package com.pelratra.android.search.hotels.data.local

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.search.stay.StayBaseResultJsonMapper
import app.search.stay.CyviTixItemEntity
import hotels.result.DynamicStayBaseResult

/**
 * Paging source over one search's items. It rebuilds CyviTixItemEntity rows from each limited
 * page of the query built in itemsSource.
 */
public class `CyviTixItemsPagingSource`(
  query: RoomRawQuery,
  dao: CyviTixDaoImpl,
  db: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<CyviTixItemEntity>(query, db, *tables) {
  private val outerInstance: CyviTixDaoImpl = `dao`

  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<CyviTixItemEntity> = performSuspending(outerInstance.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // The binding must run before the first step. Without it the search key parameter is NULL,
    // search_key = NULL matches nothing, and every page comes back empty.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      val _columnIndexOfItemKey: Int = getColumnIndexOrThrow(_stmt, "item_key")
      val _columnIndexOfSearchKey: Int = getColumnIndexOrThrow(_stmt, "search_key")
      val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "result_id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _result: MutableList<CyviTixItemEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: CyviTixItemEntity
        val _tmpItemKey: Long
        _tmpItemKey = _stmt.getLong(_columnIndexOfItemKey)
        val _tmpSearchKey: Long
        _tmpSearchKey = _stmt.getLong(_columnIndexOfSearchKey)
        val _tmpResultId: String
        // result_id is read without a null check, to fill the non-null resultId field.
        _tmpResultId = _stmt.getText(_columnIndexOfResultId)
        val _tmpContent: DynamicStayBaseResult?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfContent)
        }
        _tmpContent = StayBaseResultJsonMapper.toDynamicStayBaseResult(_tmp)
        _item = CyviTixItemEntity(_tmpItemKey, _tmpSearchKey, _tmpResultId, _tmpContent)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }
}
