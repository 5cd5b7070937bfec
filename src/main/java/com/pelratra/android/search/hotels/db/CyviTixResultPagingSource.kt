/*
 * Pages the cross-ref table for the Paging library. LimitOffsetPagingSource handles counting, the
 * LIMIT/OFFSET query and invalidation on the given tables. convertRows turns one page of SQLite
 * rows back into entities. It reads through the DAO's database and its shared converter, decoding
 * the JSON text the DAO's insert adapter wrote, and a SQL NULL column becomes a null payload.
 */
package com.pelratra.android.search.hotels.db

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

internal class CyviTixResultPagingSource(
    sqlQuery: RoomRawQuery,
    private val dao: CyviTixResultDaoImpl,
    db: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<CyviTixResultAdCrossRefEntity>(
    sqlQuery,
    db,
    *tables
) {

    override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
    ): List<CyviTixResultAdCrossRefEntity> {
        // The page query runs read-only and outside a transaction, on the same database the DAO
        // writes to.
        return performSuspending(db = dao.__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = limitOffsetQuery.sql)
            // This applies the limit and offset values the base class attached to the query; it
            // must happen before the first step.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
                // Columns are looked up by name, so a result set missing any of them throws
                // instead of reading misplaced values.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "id")
                val _columnIndexOfResultId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "resultId")
                val _columnIndexOfIsAd: Int = getColumnIndexOrThrow(stmt = _stmt, name = "isAd")
                val _columnIndexOfCyviTixResult: Int = getColumnIndexOrThrow(
                    stmt = _stmt,
                    name = "cyviTixResult"
                )
                val _columnIndexOfStayAd: Int = getColumnIndexOrThrow(stmt = _stmt, name = "stayAd")
                val _result: MutableList<CyviTixResultAdCrossRefEntity> = mutableListOf()
                // Each step yields one row, and the loop ends when rows run out, so an empty page
                // returns an empty list.
                while (_stmt.step()) {
                    val _item: CyviTixResultAdCrossRefEntity
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(index = _columnIndexOfId).toInt()
                    val _tmpResultId: String
                    _tmpResultId = _stmt.getText(index = _columnIndexOfResultId)
                    val _tmpIsAd: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(index = _columnIndexOfIsAd).toInt()
                    // Any nonzero integer counts as true, matching the 1 or 0 written on insert.
                    _tmpIsAd = _tmp != 0
                    val _tmpCyviTixResult: CyviTixResultEntity?
                    val _tmp_1: String?
                    if (_stmt.isNull(index = _columnIndexOfCyviTixResult)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(index = _columnIndexOfCyviTixResult)
                    }
                    val _tmp_2: CyviTixResultEntity?
                    if (_tmp_1 == null) {
                        _tmp_2 = null
                    } else {
                        // This must accept the text that convertCyviTixResultJSONString produced
                        // on insert, or rows written by the DAO cannot be read back.
                        _tmp_2 =
                            dao.__stayResultTypeConverters.convertJSONStringToStayEntityList(_tmp_1)
                    }
                    _tmpCyviTixResult = _tmp_2
                    val _tmpStayAd: StayAdEntity?
                    val _tmp_3: String?
                    if (_stmt.isNull(index = _columnIndexOfStayAd)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(index = _columnIndexOfStayAd)
                    }
                    val _tmp_4: StayAdEntity?
                    if (_tmp_3 == null) {
                        _tmp_4 = null
                    } else {
                        // Must accept the text from convertStayAdJSONString. A failure here ends
                        // the page load along with the statement.
                        _tmp_4 = dao.__stayResultTypeConverters.convertJSONStringToStayAd(_tmp_3)
                    }
                    _tmpStayAd = _tmp_4
                    _item =
                        CyviTixResultAdCrossRefEntity(_tmpId, _tmpResultId, _tmpIsAd, _tmpCyviTixResult, _tmpStayAd)
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed even when a column lookup or a decode throws.
                _stmt.close()
            }
        }
    }
}
