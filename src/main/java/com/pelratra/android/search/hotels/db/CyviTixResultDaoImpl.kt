/*
 * Implements the DAO for the stay_search_result_ad_cross_ref table. insertAll passes each entity
 * through an insert adapter that turns the nullable result and ad objects into JSON text. clearAll
 * deletes every row, and getAllResults gives a plain SELECT to CyviTixResultPagingSource, which
 * reads the rows back. That paging source reaches the database and the converter through this
 * instance. Text written here must therefore be readable by the converter's decode methods there.
 */
package com.pelratra.android.search.hotels.db

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class CyviTixResultDaoImpl(
    __db: RoomDatabase,
) : CyviTixResultDao {
    internal val __db: RoomDatabase

    /**
     * The same converter encodes columns 4 and 5 here and is read by CyviTixResultPagingSource to
     * decode them, so both directions use this one instance.
     */
    internal val __stayResultTypeConverters: StayJsonConverter = StayJsonConverter()

    private val __insertAdapterOfCyviTixResultAdCrossRefEntity:
            EntityInsertAdapter<CyviTixResultAdCrossRefEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfCyviTixResultAdCrossRefEntity = object :
            EntityInsertAdapter<CyviTixResultAdCrossRefEntity>() {
            // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns a fresh
            // autoincrement key. A nonzero id replaces the row holding that key: id 0 inserts a
            // new row, id 7 overwrites row 7.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `stay_search_result_ad_cross_ref` (`id`,`resultId`,`isAd`,`cyviTixResult`,`stayAd`) VALUES (nullif(?, 0),?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: CyviTixResultAdCrossRefEntity,
            ) {
                statement.bindLong(index = 1, value = entity.id.toLong())
                statement.bindText(index = 2, value = entity.resultId)
                // The flag is stored as 1 or 0, and the paging source reads any nonzero value back
                // as true.
                val _tmp: Int = if (entity.isAd) 1 else 0
                statement.bindLong(index = 3, value = _tmp.toLong())
                val _tmpCyviTixResult: CyviTixResultEntity? = entity.cyviTixResult
                // A missing result binds SQL NULL instead of encoded text, so the reader can tell
                // an absent payload apart from a stored one.
                val _tmp_1: String? = if (_tmpCyviTixResult == null) {
                    null
                } else {
                    __stayResultTypeConverters.convertCyviTixResultJSONString(_tmpCyviTixResult)
                }
                if (_tmp_1 == null) {
                    statement.bindNull(index = 4)
                } else {
                    statement.bindText(index = 4, value = _tmp_1)
                }
                val _tmpStayAd: StayAdEntity? = entity.stayAd
                val _tmp_2: String? = if (_tmpStayAd == null) {
                    null
                } else {
                    __stayResultTypeConverters.convertStayAdJSONString(_tmpStayAd)
                }
                if (_tmp_2 == null) {
                    statement.bindNull(index = 5)
                } else {
                    statement.bindText(index = 5, value = _tmp_2)
                }
            }
        }
    }

    public override suspend fun insertAll(results: List<CyviTixResultAdCrossRefEntity>) {
        // The whole batch goes in under one transaction, so a failure on any row keeps none of the
        // batch.
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true
        ) { _connection ->
            __insertAdapterOfCyviTixResultAdCrossRefEntity.insert(_connection, results)
        }
    }

    public override suspend fun clearAll() {
        performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM stay_search_result_ad_cross_ref")
            // The finally block closes the statement even when step throws.
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getAllResults(): PagingSource<Int, CyviTixResultAdCrossRefEntity> {
        val _sql: String = "SELECT * FROM stay_search_result_ad_cross_ref"
        val _statement: RoomRawQuery = RoomRawQuery(_sql)
        // Passing the table name lets the paging source watch that table and invalidate itself
        // after insertAll or clearAll change it.
        return CyviTixResultPagingSource(
            _statement,
            this,
            __db,
            arrayOf("stay_search_result_ad_cross_ref")
        )
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
