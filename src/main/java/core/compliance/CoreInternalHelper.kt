/*
 * Gives other SDK modules one entry point to the core services of a given SdkInstance. Most
 * methods fetch the component cached for that instance in SdkComponentRegistry, which creates it
 * on first use, and forward the call unchanged. A few go to static managers such as SyncManager or
 * InAppManager instead. The helper keeps no state of its own. setTrafficSource is the one method
 * that also reaches other registered instances.
 */
package core.compliance

import android.content.Context
import android.os.Bundle
import app.moengage.logging.Logger
import analytics.session.TrafficSource
import core.common.EventProperties
import core.sync.SyncManager
import core.sync.TriggerPoint
import inapp.InAppManager
import core.db.DatabaseAccessor
import core.inbox.InboxEntity
import core.debugger.DebuggerConfig
import org.json.JSONException
import sdk.core.ContextUtils
import sdk.model.DeviceAttribute
import sdk.model.StoredAttribute
import sdk.model.DeviceAttributeScope
import sdk.model.LoggerConfig
import sdk.model.SdkInstance
import sdk.model.SdkStatus
import sdk.model.TokenPair
import sdk.model.TokenType
import core.network.NetworkRegistry

internal object CoreInternalHelper {

    /**
     * Goes through the interactor, so the first call for an instance builds its DeviceAttributeDao
     * together with its network and storage handlers.
     */
    fun getUniqueId(context: Context, sdkInstance: SdkInstance): String {
        return SdkComponentRegistry.getInteractor(context, sdkInstance).getUniqueId()
    }

    /**
     * Returns the DatabaseAccessor that NetworkRegistry holds for the instance, not a value read
     * through the interactor.
     */
    fun getGeoLocation(context: Context, sdkInstance: SdkInstance): DatabaseAccessor {
        return NetworkRegistry.getDatabaseAccessor(context, sdkInstance)
    }

    /**
     * Returns the interactor's current DebuggerConfig, the same type that setDebuggerLogConfig
     * stores.
     */
    fun getUserAttributes(
        context: Context,
        sdkInstance: SdkInstance
    ): DebuggerConfig {
        return SdkComponentRegistry.getInteractor(context, sdkInstance).getDebuggerConfig()
    }

    /**
     * Looks up a StoredAttribute by the given name through the interactor; callers must check the
     * nullable result.
     */
    fun getInboxEntity(
        context: Context,
        sdkInstance: SdkInstance, name: String
    ): StoredAttribute? {
        val interactor = SdkComponentRegistry.getInteractor(context, sdkInstance)
        return interactor.getAttribute(name)
    }

    /**
     * Needs no Context because ModuleRegistry is keyed only by instance id; the LoggerConfig comes
     * from its data store.
     */
    fun getLoggerConfig(sdkInstance: SdkInstance): LoggerConfig {
        return SdkComponentRegistry.getDataManager(sdkInstance).getDataStore()
    }

    fun getCampaignData(context: Context, sdkInstance: SdkInstance): TokenPair? {
        return SdkComponentRegistry.getInteractor(context, sdkInstance).getTokenPair()
    }

    @Throws(JSONException::class)
    fun getSdkState(context: Context, sdkInstance: SdkInstance): SdkStatus {
        return SdkComponentRegistry.getInteractor(context, sdkInstance).getSdkStatus()
    }

    fun getAppStatus(context: Context, sdkInstance: SdkInstance): String {
        return SdkComponentRegistry.getInteractor(context, sdkInstance).getAppStatus()
    }

    /**
     * Both checks must pass; isApiEnabled is evaluated only when storage is enabled, and the
     * disabled case is logged before returning false.
     */
    fun isStorageAndApiEnabled(context: Context, sdkInstance: SdkInstance): Boolean {
        return if (ContextUtils.isStorageEnabled(sdkInstance)
            && ContextUtils.isApiEnabled(
                context,
                sdkInstance
            )
        ) {
            true
        } else {
            Logger.log(sdkInstance.logger) {
                "Core_CoreInternalHelper isStorageAndAPICallEnabled(): Storage and network calls are disabled."
            }
            false
        }
    }

    /**
     * Writes the source to this instance's storage controller first, then sends the same value to
     * every other registered instance through syncTrafficSource.
     */
    fun setTrafficSource(
        context: Context,
        sdkInstance: SdkInstance,
        trafficSource: TrafficSource?
    ) {
        SdkComponentRegistry.getStorageController(context, sdkInstance)
            .setTrafficSource(trafficSource)
        SdkInstanceStore.getAllInstances().forEach {
            // Instance ids are compared to skip the caller, which setTrafficSource has already
            // updated; a null source is forwarded as is.
            if (it.value.instanceMeta.instanceId != sdkInstance.instanceMeta.instanceId) {
                SdkComponentRegistry.getStorageController(context, it.value)
                    .syncTrafficSource(trafficSource)
            }
        }
    }

    /**
     * The token handler comes from the DeviceManager cached for this instance.
     */
    fun setTokenType(context: Context, sdkInstance: SdkInstance, tokenType: TokenType) {
        SdkComponentRegistry.getCoreController(sdkInstance).getTokenHandler()
            .setTokenType(context, tokenType)
    }

    fun flushData(context: Context, sdkInstance: SdkInstance) {
        SdkComponentRegistry.getInteractor(context, sdkInstance).flushData()
    }

    /**
     * Forwards to InAppManager with the payload placed before the instance.
     */
    fun handlePushPayload(context: Context, sdkInstance: SdkInstance, pushPayload: Bundle) {
        InAppManager.handlePushPayload(context, pushPayload, sdkInstance)
    }

    fun setDeviceStatus(context: Context, sdkInstance: SdkInstance, status: Boolean) {
        SdkComponentRegistry.getInteractor(context, sdkInstance).setDeviceStatus(status)
    }

    fun setDebuggerLogConfig(
        context: Context,
        sdkInstance: SdkInstance,
        debuggerLogConfig: DebuggerConfig
    ) {
        SdkComponentRegistry.getInteractor(context, sdkInstance)
            .setDebuggerConfig(debuggerLogConfig)
    }

    fun setSessionId(context: Context, sdkInstance: SdkInstance, sessionId: String) {
        SdkComponentRegistry.getInteractor(context, sdkInstance).setSessionId(sessionId)
    }

    fun saveInboxEntity(
        context: Context,
        sdkInstance: SdkInstance,
        inboxEntity: InboxEntity
    ): Long {
        return SdkComponentRegistry.getInteractor(context, sdkInstance).saveInboxEntity(inboxEntity)
    }

    fun saveToken(context: Context, sdkInstance: SdkInstance, key: String, token: String) {
        SdkComponentRegistry.getInteractor(context, sdkInstance).saveToken(key, token)
    }

    fun startDeviceIdTask(context: Context, sdkInstance: SdkInstance) {
        SdkComponentRegistry.getCoreController(sdkInstance).scheduleTask(context)
    }

    fun triggerSync(context: Context, sdkInstance: SdkInstance, triggerPoint: TriggerPoint) {
        SyncManager.triggerSync(context, sdkInstance, triggerPoint)
    }

    /**
     * Wraps the name and value in a DeviceAttribute with DEVICE scope; shouldIgnoreCachedValue
     * defaults to false and goes straight to the tracker.
     */
    fun trackDeviceAttribute(
        context: Context,
        attributeName: String,
        attributeValue: Any,
        sdkInstance: SdkInstance,
        shouldIgnoreCachedValue: Boolean = false,
    ) {
        SdkComponentRegistry.getCoreController(sdkInstance).getAttributeTracker()
            .trackAttribute(
                context,
                DeviceAttribute(attributeName, attributeValue, DeviceAttributeScope.DEVICE),
                shouldIgnoreCachedValue,
            )
    }

    /**
     * Events and device attributes share the same attribute tracker from the instance's
     * DeviceManager.
     */
    fun trackEvent(
        context: Context,
        sdkInstance: SdkInstance,
        eventName: String,
        properties: EventProperties
    ) {
        SdkComponentRegistry.getCoreController(sdkInstance).getAttributeTracker()
            .trackEvent(context, eventName, properties)
    }

    /**
     * Uses the AuthorizationRequestHandler registered as the context data controller, which is
     * built from the application context on first use.
     */
    fun flushCampaigns(context: Context, sdkInstance: SdkInstance) {
        SdkComponentRegistry.getContextDataController(context, sdkInstance).flushCampaigns()
    }
}
