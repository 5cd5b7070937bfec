/*
 * Holds one lazily created component of each kind per SDK instance, keyed by
 * instanceMeta.instanceId. Every getter follows the same double-checked pattern: it reads the map
 * without locking, and on a miss takes that region's lock, reads again, and only then builds and
 * stores the component. Separate locks per region mean that building a storage controller never
 * waits on a DeviceManager being built. Nothing here removes entries, so once created a component
 * lives for the rest of the process, and the Context passed on later calls is ignored.
 */
package core.compliance

import android.content.Context
import api.ApiContractImpl
import api.ApiManager
import app.moengage.logging.PushController
import app.prefs.DeviceAttributeDao
import app.prefs.ModuleRegistry
import app.rest.AuthorityHandler
import app.storage.NetworkRequestHandler
import core.storage.StorageController
import core.auth.AuthorizationRequestHandler
import core.network.CoreAnalyticsHandler
import core.network.NetworkRegistry
import sdk.core.ContextUtils
import sdk.core.SdkRequestUtils
import sdk.model.SdkInstance
import core.inapp.InAppController
import core.sync.UserDataController
import core.notification.NotificationController

internal object SdkComponentRegistry {

    // region Core Controller
    private val coreControllerMap = mutableMapOf<String, DeviceManager>()
    /**
     * Guards creation only, since lookups that hit skip it; the map is written only while this
     * lock is held.
     */
    private val coreControllerLock = Any()

    /**
     * Example: two threads miss on the first read at the same time. The first enters the lock and
     * creates the DeviceManager, and the second finds it on the re-read and returns that same
     * object.
     */
    fun getCoreController(sdkInstance: SdkInstance): DeviceManager =
        coreControllerMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(coreControllerLock) {
                coreControllerMap[sdkInstance.instanceMeta.instanceId]
                    ?: DeviceManager(sdkInstance).also {
                        coreControllerMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    // region Storage Controller
    private val storageControllerMap = mutableMapOf<String, StorageController>()
    private val storageControllerLock = Any()

    /**
     * The Context is used only when the StorageController is first built for an id, and it is
     * passed as given rather than turned into the application context.
     */
    fun getStorageController(context: Context, sdkInstance: SdkInstance): StorageController =
        storageControllerMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(storageControllerLock) {
                storageControllerMap[sdkInstance.instanceMeta.instanceId]
                    ?: StorageController(context, sdkInstance).also {
                        storageControllerMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    // region Network Handler
    private val networkHandlerMap = mutableMapOf<String, CoreAnalyticsHandler>()
    private val networkHandlerLock = Any()

    /**
     * CoreAnalyticsHandler takes no arguments, so instances differ only by the id they are cached
     * under.
     */
    fun getNetworkHandler(sdkInstance: SdkInstance): CoreAnalyticsHandler =
        networkHandlerMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(networkHandlerLock) {
                networkHandlerMap[sdkInstance.instanceMeta.instanceId]
                    ?: CoreAnalyticsHandler().also {
                        networkHandlerMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    // region Interactor
    private val interactorMap = mutableMapOf<String, DeviceAttributeDao>()
    private val interactorLock = Any()

    /**
     * Unlike the other getters, this one resolves the application context before the cache lookup,
     * so it is computed even when a cached interactor is returned.
     */
    fun getInteractor(context: Context, sdkInstance: SdkInstance): DeviceAttributeDao {
        val appContext = ContextUtils.getAppContext(context)
        return interactorMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(interactorLock) {
                // On a miss the whole stack is built at once: an ApiManager with the instance's
                // interceptor handlers, wrapped in ApiContractImpl, plus a NetworkRequestHandler
                // backed by NetworkRegistry's DatabaseAccessor.
                interactorMap[sdkInstance.instanceMeta.instanceId]
                    ?: DeviceAttributeDao(
                        ApiContractImpl(
                            ApiManager(
                                sdkInstance,
                                SdkRequestUtils.getInterceptorHandlers(appContext, sdkInstance),
                            ),
                        ),
                        NetworkRequestHandler(
                            appContext,
                            NetworkRegistry.getDatabaseAccessor(appContext, sdkInstance),
                            sdkInstance,
                        ),
                        sdkInstance,
                    ).also {
                        interactorMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    }
    // endregion

    // region Data Manager
    private val dataManagerMap = mutableMapOf<String, ModuleRegistry>()
    private val dataManagerLock = Any()

    /**
     * ModuleRegistry has no constructor arguments; CoreInternalHelper reads its LoggerConfig from
     * the registry's data store.
     */
    fun getDataManager(sdkInstance: SdkInstance): ModuleRegistry =
        dataManagerMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(dataManagerLock) {
                dataManagerMap[sdkInstance.instanceMeta.instanceId]
                    ?: ModuleRegistry().also {
                        dataManagerMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    // region User Data Controller
    private val userDataMap = mutableMapOf<String, UserDataController>()
    private val userDataLock = Any()

    /**
     * Keyed like the others, so callers get the same UserDataController only for instances with
     * equal instance ids.
     */
    fun getUserDataController(sdkInstance: SdkInstance): UserDataController =
        userDataMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(userDataLock) {
                userDataMap[sdkInstance.instanceMeta.instanceId]
                    ?: UserDataController(sdkInstance).also {
                        userDataMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    // region Context Data Controller
    private val contextDataMap = mutableMapOf<String, AuthorizationRequestHandler>()
    private val contextDataLock = Any()

    /**
     * The stored type is AuthorizationRequestHandler; CoreInternalHelper uses it to flush
     * campaigns.
     */
    fun getContextDataController(context: Context, sdkInstance: SdkInstance): AuthorizationRequestHandler =
        contextDataMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(contextDataLock) {
                contextDataMap[sdkInstance.instanceMeta.instanceId]
                    ?: AuthorizationRequestHandler(ContextUtils.getAppContext(context), sdkInstance).also {
                        contextDataMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    // region Notification Controller
    private val notificationMap = mutableMapOf<String, NotificationController>()
    private val notificationLock = Any()

    /**
     * Like the context-data and device-id getters, this one passes the context through
     * ContextUtils.getAppContext first, so the controller is built with the application context
     * rather than the caller's.
     */
    fun getNotificationController(context: Context, sdkInstance: SdkInstance): NotificationController =
        notificationMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(notificationLock) {
                notificationMap[sdkInstance.instanceMeta.instanceId]
                    ?: NotificationController(ContextUtils.getAppContext(context), sdkInstance).also {
                        notificationMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    // region DeviceId Handler
    private val deviceIdHandlerMap = mutableMapOf<String, DeviceIdHandler>()
    private val deviceIdHandlerLock = Any()

    /**
     * The cached DeviceIdHandler is the object whose start submits the device-id task, so repeated
     * calls share one handler per id.
     */
    fun getDeviceIdHandler(context: Context, sdkInstance: SdkInstance): DeviceIdHandler =
        deviceIdHandlerMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(deviceIdHandlerLock) {
                deviceIdHandlerMap[sdkInstance.instanceMeta.instanceId]
                    ?: DeviceIdHandler(ContextUtils.getAppContext(context), sdkInstance).also {
                        deviceIdHandlerMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    // region In-App
    private val inAppMap = mutableMapOf<String, InAppController>()
    private val inAppLock = Any()

    /**
     * Needs only the SdkInstance, because the in-app controller is created without any Context.
     */
    fun getInAppController(sdkInstance: SdkInstance): InAppController =
        inAppMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(inAppLock) {
                inAppMap[sdkInstance.instanceMeta.instanceId]
                    ?: InAppController(sdkInstance).also {
                        inAppMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion

    private var pushHandlerMap = mutableMapOf<String, PushController>()

    /**
     * This region has no separate lock object and synchronizes on the map itself; the Context goes
     * to PushController unchanged.
     */
    fun getPushHandler(context: Context, sdkInstance: SdkInstance): PushController =
        pushHandlerMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(pushHandlerMap) {
                pushHandlerMap[sdkInstance.instanceMeta.instanceId]
                    ?: PushController(context, sdkInstance).also {
                        pushHandlerMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }

    // region InboxController
    private var inboxMap = mutableMapOf<String, AuthorityHandler>()

    /**
     * Uses the same map-as-lock pattern as the push handlers, creating one AuthorityHandler per
     * instance id from the Context given on the first call.
     */
    fun getInboxController(context: Context, sdkInstance: SdkInstance): AuthorityHandler =
        inboxMap[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(inboxMap) {
                inboxMap[sdkInstance.instanceMeta.instanceId]
                    ?: AuthorityHandler(context, sdkInstance).also {
                        inboxMap[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    // endregion


}
