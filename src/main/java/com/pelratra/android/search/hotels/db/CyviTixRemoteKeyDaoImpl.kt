/*
 * Stores, clears and reads search paging keys through Room's SQLite connection API. Each method
 * runs its SQL on the held RoomDatabase through performSuspending, passing a read-only flag and an
 * in-transaction flag, and closes every prepared statement in a finally block. Writes go through
 * an insert adapter that binds the entity's three columns. The lookup maps at most one row back
 * into a CyviTixRemoteKeyEntity. No state other than the database and the adapter is kept, so the
 * methods can be called in any order.
 */
package com.pelratra.android.search.hotels.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class CyviTixRemoteKeyDaoImpl(
    private val __db: RoomDatabase,
) : CyviTixRemoteKeyDao {
    /**
     * The statement is INSERT OR REPLACE, so saving a key whose id already exists overwrites that
     * row. The entity's id defaults to 0, so keys built without an id all replace the same row.
     */
    private val __insertAdapterOfCyviTixRemoteKeyEntity: EntityInsertAdapter<CyviTixRemoteKeyEntity> = object : EntityInsertAdapter<CyviTixRemoteKeyEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `stay_search_remote_key` (`id`,`prevPage`,`nextPage`) VALUES (?,?,?)"

        // Parameter indexes are 1-based and follow the column list (id, prevPage, nextPage). A
        // null page is bound as SQL NULL rather than as a number, which lets the read path restore
        // it as null.
        protected override fun bind(statement: SQLiteStatement, entity: CyviTixRemoteKeyEntity) {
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

    override suspend fun saveRemoteKey(key: CyviTixRemoteKeyEntity): Unit  {
         // Marked as a write (not read-only) and run inside a transaction, so a failed insert
         // leaves no partial change.
         performSuspending(__db, false, true, { _connection ->
            __insertAdapterOfCyviTixRemoteKeyEntity.insert(_connection, key)
         })
    }

    override suspend fun clearRemoteKeys(): Unit  {
         val _sql: String = "DELETE FROM stay_search_remote_key"
        // Removes every row in one statement, also as a write inside a transaction.
        performSuspending(__db, false, true, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
             try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        })
    }

    override suspend fun getLastRemoteKey(): CyviTixRemoteKeyEntity?  {
         val _sql: String = "SELECT * FROM stay_search_remote_key WHERE id = (SELECT MAX(id) FROM stay_search_remote_key)"
        // Runs as read-only and outside a transaction, since it only selects.
        return performSuspending(__db, true, false, { _connection ->
             val _stmt: SQLiteStatement = _connection.prepare(_sql)
             try {
                 // Throws if a column is missing from the result set, so a changed schema fails
                 // here and not later with a wrong value.
                 val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                 val _columnIndexOfPrevPage: Int = getColumnIndexOrThrow(_stmt, "prevPage")
                 val _columnIndexOfNextPage: Int = getColumnIndexOrThrow(_stmt, "nextPage")
                 val _result: CyviTixRemoteKeyEntity?
                if (_stmt.step()) {
                     // SQLite gives integers back as Long, and they are narrowed to the entity's
                     // Int fields.
                     val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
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
                    _result = CyviTixRemoteKeyEntity(id = _tmpId, prevPage = _tmpPrevPage, nextPage = _tmpNextPage)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    companion object {
        /**
         * No type converters are needed, because every column is a plain integer.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
