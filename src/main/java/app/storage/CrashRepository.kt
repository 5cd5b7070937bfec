/*
 * Declares the storage operations for crash tracking. One group checks, records and expires crash
 * traces that were already synced. The other saves, batches, checks and deletes crash records
 * still waiting to be sent.
 */
package app.storage

import app.model.CrashBatchData
import app.storage.entity.CrashDataEntity
import app.storage.entity.SyncedCrashEntity

internal interface CrashRepository {
    fun isCrashSynced2(crashHash: String): Boolean
    fun storeSyncedCrashData2(syncedCrashEntity: SyncedCrashEntity): Boolean
    fun deleteExpiredSyncedCrashes2(currentTime: Long): Boolean
    fun deleteAllSyncedCrashes2(): Boolean
    fun getCrashData2(batchSize: Int): List<CrashBatchData>
    fun deleteCrashData2(crashDataEntities: List<CrashDataEntity>): Int
    fun saveCrashData2(crashDataEntity: CrashDataEntity): Boolean
    fun isCrashDataSaved2(crashStackTrace: String): Boolean
    fun deleteAllCrashData2(): Boolean
}
