/*
 * Forwards SDK lifecycle, push, action, migration and data-clearing calls to an optional in-app
 * handler that is loaded by class name when the object is first initialised. If loading fails, the
 * handler stays null and every forwarding call does nothing, while getModuleInfo returns an empty
 * list. Push payloads and actions also need the instance's module config and its in-app flag to be
 * enabled before they are passed on.
 */
package inapp

import database.DatabaseAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.moengage.logging.Logger
import sdk.model.EventPayload
import sdk.model.ModuleInfo
import sdk.model.SdkInstance

internal object InAppManager {

    /**
     * Null when loading fails. It is assigned only in loadInAppHandler, which runs only from init.
     */
    private var inAppHandler: InAppHandler? = null

    init {
        // Kotlin runs an object's init on first access, so the handler is looked up once, the
        // first time InAppManager is used.
        loadInAppHandler()
    }

    fun clearData(context: Context, sdkInstance: SdkInstance) {
        inAppHandler?.clearData(context, sdkInstance)
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return inAppHandler?.getModuleInfo() ?: emptyList()
    }

    fun initialise(context: Context, sdkInstance: SdkInstance) {
        inAppHandler?.initialise(context, sdkInstance)
    }

    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        inAppHandler?.onAppOpen(context, sdkInstance)
    }

    fun onActivityStarted(activity: Activity) {
        inAppHandler?.onActivityStarted(activity)
    }

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {
        inAppHandler?.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )
    }

    fun onActivityCreated(activity: Activity) {
        inAppHandler?.onActivityCreated(activity)
    }

    fun onActivityResumed(activity: Activity) {
        inAppHandler?.onActivityResumed(activity)
    }

    fun onActivityPaused(activity: Activity) {
        inAppHandler?.onActivityPaused(activity)
    }

    fun onActivityDestroyed(activity: Activity) {
        inAppHandler?.onActivityDestroyed(activity)
    }

    fun onActivityStopped(activity: Activity) {
        inAppHandler?.onActivityStopped(activity)
    }

    fun setupOnAppForeground(context: Context) {
        inAppHandler?.setupOnAppForeground(context)
    }

    fun handlePushPayload(context: Context, pushPayload: Bundle, sdkInstance: SdkInstance) {
        // Dropped silently unless a handler exists and both flags are on. The lifecycle methods
        // above forward without this check.
        if (!isFeatureEnabled(sdkInstance)) return
        // The handler takes sdkInstance before the payload, so the arguments are reordered here.
        inAppHandler?.onPushReceived(context, sdkInstance, pushPayload)
    }

    fun handleAction(context: Context, action: EventPayload, sdkInstance: SdkInstance) {
        if (!isFeatureEnabled(sdkInstance)) return
        // Reorders the arguments into the handler's (context, sdkInstance, event) order.
        inAppHandler?.handleAction(context, sdkInstance, action)
    }

    private fun isFeatureEnabled(sdkInstance: SdkInstance): Boolean {
        return (inAppHandler != null
                && sdkInstance.config.moduleConfig.isEnabled
                && sdkInstance.config.isInAppEnabled)
    }

    /**
     * Invokes runtime api to load [InAppHandler] if `inapp` module is added as dependency by the developer
     */
    private fun loadInAppHandler() {
        // Catching Throwable means a missing class, a failed instantiation and a failed cast all
        // leave the handler null and only produce a log line.
        try {
            inAppHandler = Class.forName(
                "com.moengage.inapp.internal.InAppHandlerImpl"
            ).newInstance() as InAppHandler
        } catch (e: Throwable) {
            Logger.print { loadErrorMessage() }
        }
    }

    private fun loadErrorMessage(): String =
        "Core_InAppManager loadInAppHandler() : InApp Module not present "
}
