/*
 * Decides at SDK setup whether the configured environment differs from the one stored on the
 * device, and if so wipes module and cached data. setupEnvironment reads the stored environment,
 * stores the configured one, then asks shouldSwitchEnvironment whether to clear. Clearing runs
 * through each module's clear call, then clearCachedData resets the local store through the same
 * interactor. Any failure is logged rather than thrown.
 */
package sdk.moengage.environment

import android.content.Context
import app.analytics.AnalyticsManager
import app.geofence.GeofenceManager
import app.inbox.handler.InboxManager
import app.rtt.RttManager
import com.moengage.core.internal.push.PushManager
import core.compliance.SdkComponentRegistry
import inapp.InAppManager
import moengage.cards.CardManager
import sdk.core.ContextUtils
import sdk.environment.Environment
import sdk.model.SdkInstance

internal class EnvironmentHandler {
    private val tag = "Core_EnvironmentHandler"

    /**
     * Returns false for equal values, for DEFAULT and LIVE in either direction on a release build,
     * and for DEFAULT and TEST in either direction on a debug build; every other pair returns
     * true, e.g. TEST to LIVE, or DEFAULT to LIVE on a debug build.
     */
    internal fun shouldSwitchEnvironment(
        savedEnvironment: Environment,
        currentEnvironment: Environment,
        isDebugBuild: Boolean
    ): Boolean {
        if (savedEnvironment == currentEnvironment) {
            return false
        } else if (savedEnvironment == Environment.DEFAULT && currentEnvironment == Environment.LIVE && !isDebugBuild) {
            return false
        } else if (savedEnvironment == Environment.LIVE && currentEnvironment == Environment.DEFAULT && !isDebugBuild) {
            return false
        } else if (savedEnvironment == Environment.DEFAULT && currentEnvironment == Environment.TEST && isDebugBuild) {
            return false
        } else if (savedEnvironment == Environment.TEST && currentEnvironment == Environment.DEFAULT && isDebugBuild) {
            return false
        }
        return true
    }

    internal fun setupEnvironment(context: Context, sdkInstance: SdkInstance) = try {
        sdkInstance.logger.log { currentEnvironmentLog(sdkInstance) }
        val deviceAttributeDao = SdkComponentRegistry.getInteractor(context, sdkInstance)
        // Read before saveEnvironment overwrites it, so the comparison uses the value from the
        // previous run.
        val savedEnvironment = deviceAttributeDao.getSavedEnvironment()
        sdkInstance.logger.log { savedEnvironmentLog(savedEnvironment) }
        // Stored before the comparison and before clearing, so a later launch compares against
        // this environment even if a clear call below throws.
        deviceAttributeDao.saveEnvironment(sdkInstance.initConfig.environmentConfig.environment)
        // Null means nothing was stored before, so no data is cleared.
        if (savedEnvironment == null) {
            sdkInstance.logger.log { noSavedEnvironmentLog() }
        } else if (!shouldSwitchEnvironment(
                savedEnvironment,
                sdkInstance.initConfig.environmentConfig.environment,
                ContextUtils.isDebugBuild(context)
            )
        ) {
            sdkInstance.logger.log { environmentUnchangedLog() }
        } else {
            // Calls run in sequence; an exception stops the rest and is caught below.
            sdkInstance.logger.log { environmentSwitchedLog() }
            CardManager.clearData(context, sdkInstance)
            RttManager.clearData(context, sdkInstance)
            InAppManager.clearData(context, sdkInstance)
            InboxManager.clearData(context, sdkInstance)
            PushManager.e(context, sdkInstance)
            GeofenceManager.clearData(context, sdkInstance)
            AnalyticsManager.clearData(context, sdkInstance)
            clearCachedData(context, sdkInstance)
            sdkInstance.logger.log { dataClearedLog() }
        }
    } catch (e: Throwable) {
        // Catches any Throwable, logs it at level 1 and returns normally.
        sdkInstance.logger.log(1, e) { setupEnvironmentErrorLog() }
    }

    private fun clearCachedData(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            "$tag clearCachedData() : "
        }
        val deviceAttributeDao = SdkComponentRegistry.getInteractor(context, sdkInstance)
        deviceAttributeDao.clearUserAttributes()
        deviceAttributeDao.clearDeviceTokens()
        deviceAttributeDao.clearPushTokens()
        deviceAttributeDao.clearLogs()
        deviceAttributeDao.clearCampaigns()
        // The last sync time and the last clear time are reset to 0, and data sync is switched off
        // until something enables it again.
        deviceAttributeDao.updateLastSyncTime(0L)
        deviceAttributeDao.clearInAppCampaigns()
        deviceAttributeDao.setDataSyncEnabled(false)
        deviceAttributeDao.clearCache()
        deviceAttributeDao.setLastClearTime(0L)
    }

    private fun savedEnvironmentLog(savedEnvironment: Environment?) = "$tag setupEnvironment() : Saved Environment: $savedEnvironment"

    private fun noSavedEnvironmentLog() = "$tag setupEnvironment() : No environment saved, will not switch"

    private fun setupEnvironmentErrorLog() = "$tag setupEnvironment() : "

    private fun dataClearedLog() = "$tag setupEnvironment() : data cleared."

    private fun environmentSwitchedLog() = "$tag setupEnvironment() : Environment switched, clearing data."

    private fun environmentUnchangedLog() = "$tag setupEnvironment() : environment has not switched."

    private fun currentEnvironmentLog(sdkInstance: SdkInstance) =
        "$tag setupEnvironment() : Current Environment: ${sdkInstance.initConfig.environmentConfig.environment}"
}
