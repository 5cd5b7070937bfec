/*
 * A string key-value table on top of a DatabaseAdapter. get reads the first row for a key, and put
 * either updates that row or inserts a new one, always storing value.toString() with the current
 * time. Read and write failures are caught and logged, not thrown; remove is the only method that
 * lets database errors reach the caller.
 */
package app.storage

import android.content.Context
import android.database.Cursor
import sdk.contract.KeyValueTable
import sdk.core.DateTimeUtils
import sdk.database.DatabaseAdapter
import sdk.entity.KeyValueEntity
import sdk.model.SdkInstance
import sdk.query.QueryParams
import sdk.query.WhereClause

internal class KeyValueStore(
    private val context: Context,
    private val dbAdapter: DatabaseAdapter,
    private val sdkInstance: SdkInstance
) {

    private val tag = "Core_KeyValueStore"

    private val entityMapper = EntityMapper(context, sdkInstance)

    /**
     * Returns the first row whose key matches, or null when there is no match. It also returns
     * null when the query or the mapping throws, after logging the error. The cursor is closed on
     * every path.
     */
    fun get(key: String): KeyValueEntity? {
        var cursor: Cursor? = null
        try {
            cursor = dbAdapter.query(
                "KEY_VALUE_STORE",
                QueryParams(KeyValueTable.projection(), WhereClause("key = ? ", arrayOf(key)))
            )
            return if (cursor?.moveToFirst() == true) {
                entityMapper.cursorToKeyValue(cursor)
            } else {
                null
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { getErrorMessage() }
        } finally {
            cursor?.close()
        }
        // This is reached only after an exception has been caught and logged.
        return null
    }

    /**
     * An upsert by key. For example, put("count", 5) stores "5". A second put("count", 7) finds
     * the row, keeps its id and replaces the value with "7" and a fresh timestamp. The lookup and
     * the write are separate calls.
     */
    fun put(key: String, value: Any) {
        try {
            // If get fails, it returns null, and put then inserts a new row even though the key
            // may already exist.
            val keyValue = get(key)
            if (keyValue != null) {
                updateValue(
                    KeyValueEntity(
                        keyValue.id,
                        key,
                        value.toString(),
                        DateTimeUtils.getCurrentTimeMillis()
                    )
                )
                return
            }
            insertValue(key, value)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { putErrorMessage() }
        }
    }

    /**
     * There is no try/catch here, so delete errors reach the caller. A missing key simply deletes
     * nothing.
     */
    fun remove(key: String) {
        dbAdapter.delete("KEY_VALUE_STORE", WhereClause("key = ?", arrayOf(key)))
    }

    /**
     * Builds the entity with id -1L, the string form of the value and the current time, then
     * inserts it through the mapper. Errors are logged, not thrown.
     */
    private fun insertValue(key: String, value: Any) {
        try {
            val values = entityMapper.keyValueToValues(
                KeyValueEntity(-1L, key, value.toString(), DateTimeUtils.getCurrentTimeMillis())
            )
            dbAdapter.insert("KEY_VALUE_STORE", values)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { insertErrorMessage() }
        }
    }

    /**
     * Rows are matched by key, not by data.id, so every row with that key gets the new values.
     */
    private fun updateValue(data: KeyValueEntity) {
        try {
            val values = entityMapper.keyValueToValues(data)
            dbAdapter.update(
                "KEY_VALUE_STORE",
                values,
                WhereClause("key = ? ", arrayOf(data.key))
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { updateErrorMessage() }
        }
    }

    private fun getErrorMessage() = "$tag get() : "

    private fun putErrorMessage() = "$tag put() : "

    private fun updateErrorMessage() = "$tag update() : "

    private fun insertErrorMessage() = "$tag insert() : "
}
