/*
 * Writes, pages through and clears rows of car_search_result_ad_cross_ref, storing each entity's
 * two nested objects as JSON text made by one shared converter instance. insertAll binds every
 * entity through a single insert adapter, and clearAll deletes all rows. getAllResults hands a raw
 * SELECT to CarSearchResultAdPagingSource, which reads back through this DAO's database and
 * converter. Both writes run inside a write transaction.
 */
package com.pelratra.android.search.cars.db

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dralevik.DraleVik
import kotlin.reflect.KClass
import com.pelratra.android.search.cars.db.CarJsonConverter as CarResultTypeConverters
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity as CarSearchResultAdCrossRef

class CarSearchResultAdCrossRefDao(
    __db: RoomDatabase,
) : CarSearchResultAdDao {
    /**
     * Shared with the paging source, so rows are decoded by the same instance that encodes them
     * here.
     */
    internal val __carResultTypeConverters: CarResultTypeConverters = CarResultTypeConverters()

    internal val __db: RoomDatabase = __db

    private val __insertAdapterOfCarSearchResultAdCrossRefEntity: EntityInsertAdapter<CarSearchResultAdCrossRef> =
        object : EntityInsertAdapter<CarSearchResultAdCrossRef>() {
            // OR REPLACE overwrites a row whose key already exists, and nullif turns an id of 0
            // into NULL so 0 is never written as the key.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `car_search_result_ad_cross_ref` (`id`,`resultId`,`isAd`,`carSearchResult`,`carDraleVik`) VALUES (nullif(?, 0),?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: CarSearchResultAdCrossRef) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.resultId)
                // Booleans are stored as 1 or 0, matching the paging source's nonzero check when
                // reading.
                val _tmp: Int = if (entity.isAd) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                val _tmpCarSearchResult: CarSearchResultEntity? = entity.carSearchResult
                // A null nested object is written as SQL NULL rather than converted; carDraleVik
                // below is handled the same way.
                val _tmp_1: String? = if (_tmpCarSearchResult == null) {
                    null
                } else {
                    __carResultTypeConverters.convertCarSearchResultJSONString(_tmpCarSearchResult)
                }
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp_1)
                }
                val _tmpCarDraleVik: DraleVik? = entity.carDraleVik
                val _tmp_2: String? = if (_tmpCarDraleVik == null) {
                    null
                } else {
                    __carResultTypeConverters.convertCarDraleVikJSONString(_tmpCarDraleVik)
                }
                if (_tmp_2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_2)
                }
            }
        }

    override suspend fun insertAll(results: List<CarSearchResultAdCrossRef>) {
        // The flags are read-only false and in-transaction true, so the whole list is inserted in
        // one write transaction.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCarSearchResultAdCrossRefEntity.insert(_connection, results)
        }
    }

    override fun getAllResults(): PagingSource<Int, CarSearchResultAdCrossRef> {
        val _sql = "SELECT * FROM car_search_result_ad_cross_ref"
        val _rawQuery = RoomRawQuery(_sql)
        // Passing the table name lets the paging source be invalidated when this table changes, so
        // paged data reloads after insertAll or clearAll.
        return CarSearchResultAdPagingSource(_rawQuery, this, __db, arrayOf("car_search_result_ad_cross_ref"))
    }

    override suspend fun clearAll() {
        val _sql = "DELETE FROM car_search_result_ad_cross_ref"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
