/*
 * Loads one page of cross-reference rows for Room's limit/offset paging by running the paged query
 * on the DAO's database and rebuilding each entity from its columns. Decoding reuses the DAO's
 * converter, so JSON written by insertAll is read back with the matching decoders. The parent
 * class supplies the query with its LIMIT and OFFSET, and this override only turns the resulting
 * rows into entities.
 */
package com.pelratra.android.search.cars.db

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.dralevik.DraleVik
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity as CarSearchResultAdCrossRef

/**
 * Paging source that reads rows of car_search_result_ad_cross_ref and deserializes their stored JSON columns.
 */
class CarSearchResultAdPagingSource(
    query: RoomRawQuery,
    private val dao: CarSearchResultAdCrossRefDao,
    db: RoomDatabase,
    tables: Array<String>
) : LimitOffsetPagingSource<CarSearchResultAdCrossRef>(query, db, *tables) {

    override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int
    ): List<CarSearchResultAdCrossRef> {
        // Read-only and outside a transaction, since this step only selects rows.
        return performSuspending(
            db = dao.__db,
            isReadOnly = true,
            inTransaction = false
        ) { connection ->
            val _stmt = connection.prepare(limitOffsetQuery.sql)
            // Applies the query's stored arguments to the statement before any step.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            val _result = mutableListOf<CarSearchResultAdCrossRef>()
            try {
                // Indexes are looked up once by name before the loop; a missing column throws
                // instead of reading the wrong field.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfResultId = getColumnIndexOrThrow(_stmt, "resultId")
                val _columnIndexOfIsAd = getColumnIndexOrThrow(_stmt, "isAd")
                val _columnIndexOfCarSearchResult = getColumnIndexOrThrow(_stmt, "carSearchResult")
                val _columnIndexOfCarDraleVik = getColumnIndexOrThrow(_stmt, "carDraleVik")
                // Each step yields one row and the loop ends when step returns false, so an empty
                // page gives an empty list.
                while (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpResultId: String
                    _tmpResultId = _stmt.getText(_columnIndexOfResultId)
                    val _tmpIsAd: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAd).toInt()
                    // Any nonzero value counts as true, mirroring the 1 or 0 written by the insert
                    // adapter.
                    _tmpIsAd = _tmp != 0
                    val _tmpCarSearchResult: CarSearchResultEntity?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCarSearchResult)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCarSearchResult)
                    }
                    val _tmp_2: CarSearchResultEntity?
                    if (_tmp_1 == null) {
                        _tmp_2 = null
                    } else {
                        // The stored JSON is decoded back into a CarSearchResultEntity with the
                        // DAO's converter.
                        _tmp_2 = dao.__carResultTypeConverters.convertJSONStringToCarTrackingUrlEntityList(_tmp_1)
                    }
                    _tmpCarSearchResult = _tmp_2
                    val _tmpCarDraleVik: DraleVik?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfCarDraleVik)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfCarDraleVik)
                    }
                    val _tmp_4: DraleVik?
                    if (_tmp_3 == null) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = dao.__carResultTypeConverters.convertJSONStringToDraleVik(_tmp_3)
                    }
                    _tmpCarDraleVik = _tmp_4
                    _result.add(
                        CarSearchResultAdCrossRef(
                            _tmpId,
                            _tmpResultId,
                            _tmpIsAd,
                            _tmpCarSearchResult,
                            _tmpCarDraleVik
                        )
                    )
                }
            } finally {
                // Closed in finally, so the statement is released even when a column lookup or
                // decoding throws.
                _stmt.close()
            }
            _result
        }
    }
}
