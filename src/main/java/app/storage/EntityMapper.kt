/*
 * Converts between database rows and storage entities. The *ToValues methods build ContentValues
 * for inserts, and the cursorTo* methods read the cursor's current row by column index. Payload
 * columns for batches, attributes, data points, device attributes, inbox messages and key-values
 * go through EncryptionHelper with the held context and SdkInstance: encrypted on write, and
 * decrypted on read where a reader exists. Crash and synced-crash rows are stored without
 * encryption. Readers depend on the caller's projection listing columns in the order these indexes
 * expect.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.security.EncryptionHelper
import app.storage.entity.AttributeEntity
import app.storage.entity.BatchEntity
import app.storage.entity.CrashDataEntity
import app.storage.entity.DataPointEntity
import app.storage.entity.InboxEntity
import app.storage.entity.KeyValueEntity
import app.storage.entity.SyncedCrashEntity
import org.json.JSONObject
import sdk.model.DeviceAttribute2
import sdk.model.SdkInstance

internal class EntityMapper(
    private val context: Context,
    private val instance: SdkInstance,
) {

    /**
     * Index 0 is the id, 1 the encrypted batch JSON, 2 the retry count and 3 the retry reason. A
     * decrypted payload that is not valid JSON makes the JSONObject constructor throw to the
     * caller.
     */
    fun cursorToBatchEntity(cursor: Cursor): BatchEntity {
        return BatchEntity(
            cursor.getLong(0),
            JSONObject(EncryptionHelper.decrypt(context, instance, cursor.getString(1))),
            cursor.getInt(2),
            // Rows without a stored retry reason fall back to an empty JSON array.
            cursor.getString(3) ?: "[]",
        )
    }

    /**
     * Reads indexes 1 to 4 only, so the row id at index 0 is not carried into the entity.
     */
    fun cursorToAttribute(cursor: Cursor): AttributeEntity {
        return AttributeEntity(
            cursor.getString(1),
            EncryptionHelper.decrypt(context, instance, cursor.getString(2)),
            cursor.getLong(3),
            cursor.getString(4),
        )
    }

    /**
     * No _id is ever put here, so every insert leaves the row id to the database.
     */
    fun attributeToValues(attribute: AttributeEntity): ContentValues {
        return ContentValues().apply {
            put("name", attribute.name)
            put("value", EncryptionHelper.encrypt(context, instance, attribute.value))
            put("last_tracked_time", attribute.lastTrackedTime)
            put("datatype", attribute.dataType)
        }
    }

    /**
     * An id of -1L means the entity has no row yet and _id is left out; any other id, such as 42,
     * is written as _id 42.
     */
    fun batchToValues(batchEntity: BatchEntity): ContentValues {
        return ContentValues().apply {
            if (batchEntity.id != -1L) {
                put("_id", batchEntity.id)
            }
            // The JSON is serialised with toString before encryption, which is the form
            // cursorToBatchEntity parses back.
            put("batch_data", EncryptionHelper.encrypt(context, instance, batchEntity.batchData.toString()))
            put("retry_count", batchEntity.retryCount)
            put("retry_reason", batchEntity.retryReason)
        }
    }

    fun crashDataToValues(crashDataEntity: CrashDataEntity): ContentValues {
        return ContentValues().apply {
            // CrashDataEntity ids are Int, so the -1 sentinel here is an Int comparison.
            if (crashDataEntity.id != -1) {
                put("_id", crashDataEntity.id)
            }
            put("trace", crashDataEntity.trace)
            put("crash_time", crashDataEntity.crashTime)
            put("crash_id", crashDataEntity.crashId)
        }
    }

    fun dataPointToValues(dataPoint: DataPointEntity): ContentValues {
        return ContentValues().apply {
            if (dataPoint.id != -1L) {
                put("_id", dataPoint.id)
            }
            put("gtime", dataPoint.gtime)
            // Only details is encrypted; gtime stays plain so it can still be compared in queries.
            put("details", EncryptionHelper.encrypt(context, instance, dataPoint.details))
        }
    }

    /**
     * Puts no id, and the value is encrypted while the name stays plain.
     */
    fun deviceAttributeToValues(deviceAttribute: DeviceAttribute2): ContentValues {
        return ContentValues().apply {
            put("attribute_name", deviceAttribute.name)
            put("attribute_value", EncryptionHelper.encrypt(context, instance, deviceAttribute.value))
        }
    }

    /**
     * Only msg is encrypted; the click flag, TTL, tag and campaign id stay readable by queries.
     */
    fun inboxToValues(inboxEntity: InboxEntity): ContentValues {
        return ContentValues().apply {
            if (inboxEntity.id != -1L) {
                put("_id", inboxEntity.id)
            }
            put("msg", EncryptionHelper.encrypt(context, instance, inboxEntity.msg))
            put("gtime", inboxEntity.gtime)
            put("msgclicked", inboxEntity.msgClicked)
            put("msgttl", inboxEntity.msgTtl)
            put("msg_tag", inboxEntity.msgTag)
            put("campaign_id", inboxEntity.campaignId)
        }
    }

    /**
     * The key stays plain so rows can be matched on it, while the value is encrypted.
     */
    fun keyValueToValues(entity: KeyValueEntity): ContentValues {
        return ContentValues().apply {
            if (entity.id != -1L) {
                put("_id", entity.id)
            }
            put("key", entity.key)
            put("value", EncryptionHelper.encrypt(context, instance, entity.value))
            put("timestamp", entity.timestamp)
        }
    }

    /**
     * Trace and synced_time are stored as given; deleteExpiredSyncedCrashes2 compares synced_time
     * directly.
     */
    fun syncedCrashToValues(syncedCrashEntity: SyncedCrashEntity): ContentValues {
        return ContentValues().apply {
            if (syncedCrashEntity.id != -1) {
                put("_id", syncedCrashEntity.id)
            }
            put("trace", syncedCrashEntity.trace)
            put("synced_time", syncedCrashEntity.syncedTime)
        }
    }

    /**
     * Expects 0 id, 1 trace, 2 crash time and 3 crash id, matching the CrashDataTable.columns
     * projection used by getCrashData2.
     */
    fun cursorToCrashData(cursor: Cursor): CrashDataEntity {
        return CrashDataEntity(
            cursor.getInt(0),
            cursor.getString(1),
            cursor.getLong(2),
            cursor.getString(3),
        )
    }

    /**
     * Index 0 is the id, 1 is gtime and 2 is the encrypted details.
     */
    fun cursorToDataPoint(cursor: Cursor): DataPointEntity {
        return DataPointEntity(
            cursor.getLong(0),
            cursor.getLong(1),
            EncryptionHelper.decrypt(context, instance, cursor.getString(2)),
        )
    }

    /**
     * Skips index 0; the name is at 1 and the encrypted value at 2.
     */
    fun cursorToDeviceAttribute(cursor: Cursor): DeviceAttribute2 {
        return DeviceAttribute2(
            cursor.getString(1),
            EncryptionHelper.decrypt(context, instance, cursor.getString(2)),
        )
    }

    /**
     * Index 0 is the id, 1 the key, 2 the encrypted value and 3 the timestamp.
     */
    fun cursorToKeyValue(cursor: Cursor): KeyValueEntity {
        return KeyValueEntity(
            cursor.getLong(0),
            cursor.getString(1),
            EncryptionHelper.decrypt(context, instance, cursor.getString(2)),
            cursor.getLong(3),
        )
    }

    /**
     * Index 0 is the id, 1 the trace and 2 the synced time.
     */
    fun cursorToSyncedCrash(cursor: Cursor): SyncedCrashEntity {
        return SyncedCrashEntity(
            cursor.getInt(0),
            cursor.getString(1),
            cursor.getLong(2),
        )
    }
}
