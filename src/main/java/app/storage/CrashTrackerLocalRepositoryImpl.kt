/*
 * Implements CrashRepository over a DatabaseAdapter, using two tables. SYNCED_CRASHES holds traces
 * already synced along with their synced time, and CRASH_DATA holds crash records waiting to be
 * sent. Each method logs its call, then runs one query, insert or delete against one table;
 * deleteCrashData2 is the exception and runs one delete per entity. Any Throwable is caught and
 * logged with the error, and the method returns false, zero or an empty list instead of
 * rethrowing. Rows pass to and from entities through one shared EntityMapper, and every cursor is
 * closed in a finally block.
 */
package app.storage

import android.content.Context
import android.database.Cursor
import app.model.CrashBatchData
import app.storage.accessor.DatabaseAccessor
import app.storage.accessor.QueryParams
import app.storage.accessor.WhereClause
import app.storage.db.DatabaseAdapter
import app.storage.entity.CrashDataEntity
import app.storage.entity.SyncedCrashEntity
import app.storage.tables.CrashDataTable
import app.storage.tables.SyncedCrashTable
import sdk.model.SdkInstance

/**
 * context is used only to build the mapper and is not kept as a field of this class.
 */
internal class CrashTrackerLocalRepositoryImpl(
    context: Context,
    private val dataAccessor: DatabaseAccessor,
    private val sdkInstance: SdkInstance,
) : CrashRepository {

    private val logTag = "Core_CrashTrackerLocalRepositoryImpl"
    /**
     * Built once and shared by every method here; only the crash-data and synced-crash conversions
     * are used in this class.
     */
    private val mapper = EntityMapper(context, sdkInstance)
    private val database: DatabaseAdapter = dataAccessor.database

    /**
     * Compares crashHash against the trace column, so it matches only if the same string was
     * stored as the trace through storeSyncedCrashData2.
     */
    override fun isCrashSynced2(crashHash: String): Boolean {
        var crashSynced = false
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { logIsCrashSynced() }
            cursor = database.query(
                "SYNCED_CRASHES",
                QueryParams(
                    SyncedCrashTable.columns,
                    WhereClause("trace = ?", arrayOf(crashHash.toString())),
                ),
            )
            // Any row at all counts as synced. A null cursor, an empty result, or an exception
            // caught below all leave the result false.
            if (cursor != null && cursor.count != 0) {
                crashSynced = true
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { logIsCrashSyncedError() }
        } finally {
            cursor?.close()
        }
        return crashSynced
    }

    /**
     * Returns true when the insert yields a row id; an id of -1L is treated as failure.
     */
    override fun storeSyncedCrashData2(syncedCrashEntity: SyncedCrashEntity): Boolean {
        return try {
            sdkInstance.logger.log { logStoreSyncedCrashData() }
            val insertedId: Long = database.insert(
                "SYNCED_CRASHES",
                mapper.syncedCrashToValues(syncedCrashEntity),
            )
            insertedId != -1L
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { logStoreSyncedCrashDataError() }
            false
        }
    }

    /**
     * For example, with currentTime 1,000,000 and a TTL of 600,000, rows whose synced_time is at
     * most 400,000 are removed; the bound is inclusive.
     */
    override fun deleteExpiredSyncedCrashes2(currentTime: Long): Boolean {
        return try {
            sdkInstance.logger.log { logDeleteExpiredSyncedCrashes() }
            // Removes synced crashes older than the configured tracking TTL.
            val deletedCount: Int = dataAccessor.database.delete("SYNCED_CRASHES", WhereClause(
                whereClause = "synced_time <= ? ",
                whereArgs = arrayOf((currentTime - sdkInstance.config.crashTrackingConfig.crashTrackingTTLInMillis).toString()),
            ))
            // Deleting zero rows still reports success; only a count of -1 is treated as failure.
            deletedCount != -1
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { logDeleteExpiredSyncedCrashesError() }
            false
        }
    }

    /**
     * Clears every synced-crash row regardless of age; the result follows the same -1 rule as
     * deleteExpiredSyncedCrashes2.
     */
    override fun deleteAllSyncedCrashes2(): Boolean {
        return try {
            sdkInstance.logger.log { logDeleteAllSyncedCrashes() }
            val deletedCount: Int = database.deleteAll("SYNCED_CRASHES")
            deletedCount != -1
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { logDeleteAllSyncedCrashesError() }
            false
        }
    }

    /**
     * Returns at most batchSize pending crashes, oldest crash_time first, so repeated calls that
     * delete each batch drain the table in crash order.
     */
    override fun getCrashData2(batchSize: Int): List<CrashBatchData> {
        var cursor: Cursor? = null
        var list: List<CrashBatchData> = emptyList()
        try {
            sdkInstance.logger.log { logGetCrashData() }
            cursor = database.query(
                table = "CRASH_DATA",
                params = QueryParams(
                    columnNames = CrashDataTable.columns,
                    whereClause = null,
                    orderBy = "crash_time ASC",
                    limit = batchSize,
                ),
            )
            // moveToFirst returns false for an empty result, which routes to the empty-list
            // branch.
            list = if (cursor != null && cursor.moveToFirst()) {
                val crashDataList: MutableList<CrashDataEntity> = mutableListOf()
                // A do-while is used because moveToFirst has already positioned the cursor on the
                // first row, which must be read before advancing.
                do {
                    crashDataList.add(mapper.cursorToCrashData(cursor))
                } while (cursor.moveToNext())
                // Only id, trace, crashTime and crashId are carried into each CrashBatchData.
                crashDataList.map {
                    CrashBatchData(it.id, it.trace, it.crashTime, it.crashId)
                }
            } else {
                sdkInstance.logger.log { logGetCrashDataEmptyCursor() }
                emptyList()
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { logGetDataPoints() }
            // The list is built in full before it is assigned, so a failure mid-read discards any
            // rows already mapped.
            list = emptyList()
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Deletes row by row using each entity's _id and returns the total rows removed. For example,
     * per-row results 1, -1 and 1 give 2, because -1 results are skipped.
     */
    override fun deleteCrashData2(crashDataEntities: List<CrashDataEntity>): Int {
        var deletedCount = 0
        try {
            sdkInstance.logger.log { logDeleteCrashData() }
            crashDataEntities.forEach { entity ->
                val deleteCount: Int =
                    database.delete(table = "CRASH_DATA", whereClause = WhereClause(
                        whereClause = "_id = ?",
                        whereArgs = arrayOf(entity.id.toString())
                    )
                )
                if (deleteCount != -1) {
                    deletedCount += deleteCount
                }
            }
        } catch (t: Throwable) {
            // An exception stops the loop, and the count of rows deleted before it is still
            // returned.
            sdkInstance.logger.log(1, t) { logDeleteCrashDataError() }
        }
        return deletedCount
    }

    /**
     * Same -1L failure rule as storeSyncedCrashData2; the mapper omits _id when the entity id is
     * -1.
     */
    override fun saveCrashData2(crashDataEntity: CrashDataEntity): Boolean {
        return try {
            sdkInstance.logger.log { logSaveCrashData() }
            val insertedId: Long = database.insert(
                table = "CRASH_DATA",
                values = mapper.crashDataToValues(crashDataEntity),
            )
            insertedId != -1L
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { logSaveCrashDataError() }
            false
        }
    }

    /**
     * True when any CRASH_DATA row has a trace exactly equal to crashStackTrace; errors and null
     * cursors give false.
     */
    override fun isCrashDataSaved2(crashStackTrace: String): Boolean {
        var crashDataSaved = false
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { logIsCrashDataSaved() }

            cursor = database.query(
                table = "CRASH_DATA",
                QueryParams(
                    columnNames = CrashDataTable.columns,
                    whereClause = WhereClause(
                        whereClause = "trace = ?",
                        whereArgs = arrayOf(crashStackTrace),
                    ),
                ),
            )
            if (cursor != null && cursor.count != 0) {
                crashDataSaved = true
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { logIsCrashDataSavedError() }
        } finally {
            cursor?.close()
        }
        return crashDataSaved
    }

    /**
     * Removes every pending crash row; only -1 from deleteAll is treated as failure.
     */
    override fun deleteAllCrashData2(): Boolean {
        return try {
            sdkInstance.logger.log { logDeleteAllCrashData() }
            val deletedCount: Int = database.deleteAll("CRASH_DATA")
            deletedCount != -1
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { logDeleteAllCrashDataError() }
            false
        }
    }

    /**
     * Message builders are passed inside lambdas to logger.log, so each string is built only when
     * the logger invokes the lambda.
     */
    private fun logIsCrashSynced() = "$logTag isCrashSynced() : "

    private fun logIsCrashSyncedError() = "$logTag isCrashSynced(): "

    private fun logStoreSyncedCrashData() = "$logTag storeSyncedCrashData(): "

    private fun logStoreSyncedCrashDataError() = "$logTag storeSyncedCrashData(): "

    private fun logDeleteExpiredSyncedCrashes() = "$logTag deleteExpiredSyncedCrashes(): "

    private fun logDeleteExpiredSyncedCrashesError() = "$logTag deleteExpiredSyncedCrashes(): "

    private fun logDeleteAllSyncedCrashes() = "$logTag deleteAllSyncedCrashes(): "

    private fun logDeleteAllSyncedCrashesError() = "$logTag deleteAllSyncedCrashes(): "

    private fun logGetCrashData() = "$logTag getCrashData(): "

    private fun logGetCrashDataEmptyCursor() = "$logTag getCrashData(): Empty Cursor"

    private fun logGetDataPoints() = "$logTag getDataPoints(): "

    private fun logDeleteCrashData() = "$logTag deleteCrashData(): "

    private fun logDeleteCrashDataError() = "$logTag deleteCrashData(): "

    private fun logSaveCrashData() = "$logTag saveCrashData(): "

    private fun logSaveCrashDataError() = "$logTag saveCrashData(): "

    private fun logIsCrashDataSaved() = "$logTag isCrashDataSaved() : "

    private fun logIsCrashDataSavedError() = "$logTag isCrashDataSaved(): "

    private fun logDeleteAllCrashData() = "$logTag deleteAllCrashData(): "

    private fun logDeleteAllCrashDataError() = "$logTag deleteAllCrashData(): "
}
