/*
 * Defines the contract a card module implements so the SDK can initialise it, sync its campaigns,
 * react to app open and foreground, clear its data, and take part in database migration between
 * unencrypted and encrypted storage.
 */
package moengage.cards

import storage.DatabaseAdapter
import android.content.Context
import core.compliance.ModuleInfoProvider
import sdk.model.SdkInstance

interface CardHandler : ModuleInfoProvider {
    fun initialise(context: Context, sdkInstance: SdkInstance)
    fun syncCampaigns(context: Context, sdkInstance: SdkInstance)
    fun onAppOpen(context: Context, sdkInstance: SdkInstance)
    fun setupOnAppForeground(context: Context)
    fun clearData(context: Context, sdkInstance: SdkInstance)
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    )
}
