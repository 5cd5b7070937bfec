/*
 * Copies the rows of seven tables from an unencrypted database into an encrypted one. Each table
 * has its own method with the same shape: log a start message, query every row of the source
 * table, decode each row with the mapper bound to the unencrypted instance, re-encode it with the
 * mapper bound to the encrypted instance, insert it, then log completion. Every method catches its
 * own failure, logs it, and closes the cursor. A failing table therefore never stops the tables
 * after it in migrateAll.
 */
package app.storage

import android.content.Context
import android.database.Cursor
import sdk.contract.AttributeCacheTable
import sdk.contract.BatchDataTable
import sdk.contract.CrashDataTable
import sdk.contract.DataPointsTable
import sdk.contract.KeyValueTable
import sdk.contract.SyncedCrashTable
import sdk.contract.UserAttributesTable
import sdk.database.DatabaseAdapter
import sdk.model.SdkInstance
import sdk.query.QueryParams

/**
 * The two SDK instances and two adapters must describe the same data store, one unencrypted and
 * one encrypted. All logging goes through the encrypted instance's logger.
 */
internal class DatabaseMigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DatabaseAdapter,
    private val encryptedDbAdapter: DatabaseAdapter
) {

    private val tag = "Core_DatabaseMigrationHelper"

    /**
     * One mapper per instance lets a row be read under the source instance's settings and written
     * under the target instance's settings.
     */
    private val unencryptedEntityMapper = EntityMapper(context, unencryptedSdkInstance)
    private val encryptedEntityMapper = EntityMapper(context, encryptedSdkInstance)

    /**
     * The tables are migrated in this fixed order, each one separately. If a call fails, only its
     * own table is left short. Rows it already inserted stay, and the next calls still run.
     */
    fun migrateAll() {
        migrateAttributeCache()
        migrateKeyStore()
        migrateDataPoints()
        migrateBatchData()
        migrateDeviceAttributes()
        migrateCrashData()
        migrateSyncedCrash()
    }

    /**
     * Same pattern as the other migrate methods. An empty source table makes moveToFirst false, so
     * nothing is inserted, but the completed message is still logged.
     */
    private fun migrateDataPoints() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { dataPointsStartMessage() }
            // QueryParams gets the table's projection and no WhereClause, so the whole table is
            // read.
            cursor = unencryptedDbAdapter.query(
                "DATAPOINTS",
                QueryParams(DataPointsTable.projection(), null)
            )
            // The == true check covers a null cursor as well as an empty one. Inside the loop the
            // cursor is known to be non-null.
            if (cursor?.moveToFirst() == true) {
                do {
                    // Rows are converted one at a time and inserted right away, so memory use does
                    // not grow with the table size.
                    val unencryptedDataPoint = unencryptedEntityMapper.cursorToDataPoint(cursor)
                    encryptedDbAdapter.insert(
                        "DATAPOINTS",
                        encryptedEntityMapper.dataPointToValues(unencryptedDataPoint)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { dataPointsCompletedMessage() }
        } catch (e: Throwable) {
            // Any Throwable is caught, including one thrown partway through the rows. The method
            // then returns normally, and the rows copied before the failure stay in the encrypted
            // table.
            encryptedSdkInstance.logger.log(1, e) { dataPointsErrorMessage() }
        } finally {
            // The cursor is closed in finally, so it is released on success, on an empty table and
            // on failure.
            cursor?.close()
        }
    }

    private fun migrateBatchData() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { batchDataStartMessage() }
            cursor = unencryptedDbAdapter.query(
                "BATCH_DATA",
                QueryParams(BatchDataTable.projection(), null)
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    val unencryptedBatchEntity = unencryptedEntityMapper.cursorToBatchEntity(cursor)
                    encryptedDbAdapter.insert(
                        "BATCH_DATA",
                        encryptedEntityMapper.batchToValues(unencryptedBatchEntity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { batchDataCompletedMessage() }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { batchDataErrorMessage() }
        } finally {
            cursor?.close()
        }
    }

    private fun migrateKeyStore() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { keyStoreStartMessage() }
            cursor = unencryptedDbAdapter.query(
                "KEY_VALUE_STORE",
                QueryParams(KeyValueTable.projection(), null)
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    val unencryptedKeyStore = unencryptedEntityMapper.cursorToKeyValue(cursor)
                    encryptedDbAdapter.insert(
                        "KEY_VALUE_STORE",
                        encryptedEntityMapper.keyValueToValues(unencryptedKeyStore)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { keyStoreCompletedMessage() }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { keyStoreErrorMessage() }
        } finally {
            cursor?.close()
        }
    }

    private fun migrateDeviceAttributes() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { deviceAttributesStartMessage() }
            cursor = unencryptedDbAdapter.query(
                "USERATTRIBUTES",
                QueryParams(UserAttributesTable.projection(), null)
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    val unencryptedDeviceAttribute =
                        unencryptedEntityMapper.cursorToDeviceAttribute(cursor)
                    encryptedDbAdapter.insert(
                        "USERATTRIBUTES",
                        encryptedEntityMapper.deviceAttributeToValues(unencryptedDeviceAttribute)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { deviceAttributesCompletedMessage() }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { deviceAttributesErrorMessage() }
        } finally {
            cursor?.close()
        }
    }

    /**
     * Unlike most of the table methods, this one is not private, so callers can migrate crash data
     * on its own, outside migrateAll.
     */
    fun migrateCrashData() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { crashDataStartMessage() }
            cursor = unencryptedDbAdapter.query(
                "CRASH_DATA",
                QueryParams(CrashDataTable.projection(), null)
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    val unencryptedCrashData = unencryptedEntityMapper.cursorToCrashData(cursor)
                    encryptedDbAdapter.insert(
                        "CRASH_DATA",
                        encryptedEntityMapper.crashDataToValues(unencryptedCrashData)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { crashDataCompletedMessage() }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { crashDataErrorMessage() }
        } finally {
            cursor?.close()
        }
    }

    /**
     * This is also callable on its own. It follows the same read, convert and insert loop for the
     * synced-crash table.
     */
    fun migrateSyncedCrash() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { syncedCrashStartMessage() }
            cursor = unencryptedDbAdapter.query(
                "SYNCED_CRASHES",
                QueryParams(SyncedCrashTable.projection(), null)
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    val unencryptedSyncedCrash =
                        unencryptedEntityMapper.cursorToSyncedCrash(cursor)
                    encryptedDbAdapter.insert(
                        "SYNCED_CRASHES",
                        encryptedEntityMapper.syncedCrashToValues(unencryptedSyncedCrash)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { syncedCrashCompletedMessage() }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { syncedCrashErrorMessage() }
        } finally {
            cursor?.close()
        }
    }

    /**
     * This is the only table whose finally block logs a message before closing the cursor.
     */
    private fun migrateAttributeCache() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { attributeCacheStartMessage() }
            cursor = unencryptedDbAdapter.query(
                "ATTRIBUTE_CACHE",
                QueryParams(AttributeCacheTable.projection(), null)
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    val unencryptedAttributeEntity =
                        unencryptedEntityMapper.cursorToAttribute(cursor)
                    encryptedDbAdapter.insert(
                        "ATTRIBUTE_CACHE",
                        encryptedEntityMapper.attributeToValues(unencryptedAttributeEntity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { attributeCacheCompletedMessage() }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { attributeCacheErrorMessage() }
        } finally {
            // This message is logged even when the query threw and the cursor is null.
            encryptedSdkInstance.logger.log { attributeCacheCloseMessage() }
            cursor?.close()
        }
    }

    /**
     * The message builders are passed to the logger inside lambdas. Each error message ends in a
     * colon and a space, and the caught exception is passed to the logger next to it.
     */
    private fun syncedCrashErrorMessage() = "$tag migrateSyncedCrashTable() : "

    private fun syncedCrashCompletedMessage() = "$tag migrateSyncedCrashTable(): migration completed"

    private fun syncedCrashStartMessage() = "$tag migrateSyncedCrashTable(): migration started"

    private fun crashDataErrorMessage() = "$tag migrateCrashDataTable() : "

    private fun crashDataCompletedMessage() = "$tag migrateCrashDataTable(): migration completed"

    private fun crashDataStartMessage() = "$tag migrateCrashDataTable(): migration started"

    private fun deviceAttributesErrorMessage() = "$tag migrateDeviceAttributesTable() : "

    private fun deviceAttributesCompletedMessage() = "$tag migrateDeviceAttributesTable() : migration completed"

    private fun deviceAttributesStartMessage() = "$tag migrateDeviceAttributesTable() : will migrate data"

    private fun keyStoreErrorMessage() = "$tag migrateKeyStoreTable() : "

    private fun keyStoreCompletedMessage() = "$tag migrateKeyStoreTable() : migration completed"

    private fun keyStoreStartMessage() = "$tag migrateKeyStoreTable() : will migrate data"

    private fun batchDataErrorMessage() = "$tag migrateBatchDataTable() : "

    private fun batchDataCompletedMessage() = "$tag migrateBatchDataTable() : migration completed"

    private fun batchDataStartMessage() = "$tag migrateBatchDataTable() : will migrate data"

    private fun dataPointsErrorMessage() = "$tag migrateDataPointsTable() : "

    private fun dataPointsCompletedMessage() = "$tag migrateDataPointsTable() : migration completed"

    private fun dataPointsStartMessage() = "$tag migrateDataPointsTable() : will migrate data"

    private fun attributeCacheErrorMessage() = "$tag migrateAttributeCacheTable() : "

    private fun attributeCacheCompletedMessage() = "$tag migrateAttributeCacheTable() : migration completed"

    private fun attributeCacheCloseMessage() = "$tag migrateAttributeCacheTable() : Closing cursor"

    private fun attributeCacheStartMessage() = "$tag migrateAttributeCacheTable() : will migrate data"
}
