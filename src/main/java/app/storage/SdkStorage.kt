/*
 * Declares the storage contract the SDK uses for its persisted state. It covers identity and ids,
 * remote and sync config, tracking and compliance flags, encryption keys, data points and batches,
 * sessions, push tokens, attributes, debugger settings and timestamps. Many values come as
 * matching setter and getter pairs. Data points, batches and inbox entries go through insert, read
 * and delete methods that return Long or Int results.
 */
package app.storage

import analytics.session.UserSession
import moengage.network.Authority
import moengage.network.NetworkRequest
import org.json.JSONException
import org.json.JSONObject
import sdk.debugger.DebuggerConfig
import sdk.entity.AttributeEntity
import sdk.entity.BatchEntity
import sdk.entity.DataPointEntity
import sdk.entity.InboxEntity
import sdk.environment.Environment
import sdk.exception.ConfigException
import sdk.model.ComplianceType
import sdk.model.DeviceAttribute
import sdk.model.DeviceConfig
import sdk.model.DevicePreferences
import sdk.model.SdkInstance
import sdk.model.SdkStatus
import sdk.model.TokenPair
import sdk.security.SecurityState

/**
 * Anything implementing this must also implement CrashRepository.
 */
internal interface SdkStorage : CrashRepository {
    fun getInstanceId(): String
    fun getStoredId(): String
    fun storeReferrer(data: String)
    fun storeIdentity(identity: Map<String, String>)
    fun clearAttributes()

    fun getAuthorities(): List<Authority>

    fun storeAuthorities(authorities: List<Authority>)

    @Throws(ConfigException::class, JSONException::class)
    fun getRemoteConfig(): NetworkRequest?

    @Throws(JSONException::class)
    fun getSyncConfig(): DeviceConfig?

    fun isCacheEmpty(): Boolean

    fun isInitialised(): Boolean

    fun storeToken(key: String, token: String)

    fun storeUniqueId(uniqueId: String)

    fun getUserIdentifier(): String

    fun getScreenNames(): Set<String>

    fun storeScreenNames(screenNames: Set<String>)

    fun setTrackingEnabled(isEnabled: Boolean)

    fun isTrackingOptedOut(): Boolean

    fun setComplianceType(complianceType: ComplianceType)

    fun getSecurityState(): SecurityState

    fun storeEncryptionKey(encryptionEncodedKey: String)

    fun getEncryptionKey(): String

    fun getAppId(): String

    fun getDevicePreferences(): DevicePreferences

    /**
     * The sync status is non-null, but reading it is declared able to throw JSONException.
     */
    @Throws(JSONException::class)
    fun getSyncStatus(): SdkStatus

    fun storeSyncStatus(status: SdkStatus)

    /**
     * resetSyncStatus and setSyncState take no status object: one clears, the other sets a raw Int
     * state.
     */
    fun resetSyncStatus()

    fun setSyncState(state: Int)

    fun resetData()

    fun deleteOldData()

    fun getIdentity(): Map<String, String>

    /**
     * The data-version getter, like getDatabaseVersion further down, returns an Int.
     */
    fun getDataVersion(): Int
    /**
     * A single insert returns a Long.
     */
    fun insertDataPoint(dataPoint: DataPointEntity): Long
    /**
     * The list insert also returns a single Long for the whole list, not one value per entry.
     */
    fun insertDataPoints(dataPoints: List<DataPointEntity>): Long
    /**
     * Deleting a batch returns an Int, while inserting one returns a Long.
     */
    fun deleteBatch(batchEntity: BatchEntity): Int
    /**
     * The batchSize argument is passed as an Int, and the result is a non-null list.
     */
    fun getDataPoints(batchSize: Int): List<DataPointEntity>
    fun insertBatch(batch: BatchEntity): Long
    fun getBatches(batchSize: Int): List<BatchEntity>
    fun getBatchCount(batch: BatchEntity): Int
    fun clearCurrentSession()
    fun clearSessions()
    /**
     * getSession can return null, unlike most getters here, which return non-null values.
     */
    fun getSession(): UserSession?

    fun getLastSyncTime(): Long

    fun getLastSessionTime(): Long

    fun getLastPauseTime(): Long

    fun isAnalyticsEnabled(): Boolean

    fun getLastActiveTime(): Long

    fun isAppUpgraded(): Boolean

    fun setDatabaseVersion(version: Int)

    fun getDatabaseVersion(): Int

    fun storeGaid(gaid: String)

    fun clearLogs()

    /**
     * The last batch time is a Long, paired with setLastBatchTime further down.
     */
    fun getLastBatchTime(): Long
    fun clearCache()
    fun insertDeviceAttribute(deviceAttribute: DeviceAttribute)
    fun setDebuggerConfig(debuggerConfig: DebuggerConfig)
    fun getDebuggerConfig(): DebuggerConfig?

    @Throws(JSONException::class)
    fun isDebugEnabled(): Boolean
    fun setLastBatchTime(time: Long)

    /**
     * getDeviceJson takes only the SdkInstance. It is nullable and declared able to throw
     * JSONException.
     */
    @Throws(JSONException::class)
    fun getDeviceJson(sdkInstance: SdkInstance): JSONObject?
    fun setPushOptIn(state: Boolean)
    fun getPushTokens(): TokenPair
    fun isRetryPending(): Boolean
    fun storeSessionId(sessionId: String)

    /**
     * buildDeviceJson takes the device preferences and push tokens explicitly, next to the
     * instance. It has the same nullable result and declared JSONException as getDeviceJson.
     */
    @Throws(JSONException::class)
    fun buildDeviceJson(devicePreferences: DevicePreferences, pushTokens: TokenPair, sdkInstance: SdkInstance): JSONObject?

    fun getAppInstallTime(): Long

    fun getPushToken(): String

    fun getAppVersionCode(): Int

    fun setVerificationRegistered(hasVerificationRegistered: Boolean)

    fun storeConfigurationString(configurationString: String)

    fun getConfigurationString(): String

    fun setAppVersionCode(versionCode: Int)

    fun getVersionName(): String

    fun setLastActivityTime(time: Long)

    fun getAppKey(): String

    fun storeSession(session: UserSession)

    fun getAppName(): String

    fun updateAttribute(attribute: AttributeEntity)

    fun insertAttribute(attribute: AttributeEntity)

    fun setAppUpgraded(status: Boolean)

    /**
     * Both attribute lookups are by name and return null-capable results.
     */
    fun getDeviceAttribute(attributeName: String): DeviceAttribute?

    fun getAttribute(attributeName: String): AttributeEntity?

    fun setPushPermission(state: Boolean)

    /**
     * resetTokens and clearPushToken are separate operations on push tokens.
     */
    fun resetTokens()

    fun clearPushToken()

    fun setEnvironment(environment: Environment)

    fun getEnvironment(): Environment

    fun isLocalDataEnabled(): Boolean

    fun setBatchNumber(batchNumber: Long)

    /**
     * updateIdentity takes the same string map that storeIdentity takes and getIdentity returns.
     */
    fun updateIdentity(identity: Map<String, String>)
    /**
     * The interface also has narrower clears, such as clearCache, clearSessions, clearLogs and
     * clearAttributes, next to clearAll.
     */
    fun clearAll()

    fun clearSyncFlags()
    fun setLastSyncTime(time: Long)
    /**
     * Inbox inserts return a Long, like the data-point and batch inserts.
     */
    fun insertInboxEntity(inboxEntity: InboxEntity): Long
    fun setLastSessionTime(time: Long)
}
