/*
 * Describes a pluggable in-app module: SDK setup, app open, per-activity lifecycle callbacks, push
 * delivery, action handling, data clearing and database migration. Because it extends
 * ModuleInfoProvider, implementations also report module info. InAppManager loads one
 * implementation by class name and forwards its calls here. onDatabaseMigration receives both the
 * unencrypted and the encrypted instance and adapter pairs.
 */
package inapp

import database.DatabaseAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import core.compliance.ModuleInfoProvider
import sdk.model.EventPayload
import sdk.model.SdkInstance

internal interface InAppHandler : ModuleInfoProvider {

    fun initialise(context: Context, sdkInstance: SdkInstance)

    fun onAppOpen(context: Context, sdkInstance: SdkInstance)

    fun onActivityStarted(activity: Activity)

    fun onActivityCreated(activity: Activity)

    fun onActivityResumed(currentActivity: Activity)

    fun onActivityPaused(currentActivity: Activity)

    fun setupOnAppForeground(context: Context)

    fun onActivityDestroyed(currentActivity: Activity)

    fun onActivityStopped(currentActivity: Activity)

    fun onPushReceived(context: Context, sdkInstance: SdkInstance, pushPayload: Bundle)

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    )

    fun clearData(context: Context, sdkInstance: SdkInstance)

    fun handleAction(context: Context, sdkInstance: SdkInstance, event: EventPayload)
}
