package app.inbox.handler

import android.content.Context
import core.compliance.ModuleInfoProvider
import database.DatabaseAdapter
import sdk.model.SdkInstance

/**
 * Inbox Handler is used to access core functionality of the Inbox Module.
 * This class is shared over the core module allowing the core and Inbox module to communicate.
 */
interface InboxHandler : ModuleInfoProvider {

    /**
     * Clears all the Inbox Module data for a given instance.
     *
     * @param context Application [Context].
     * @param sdkInstance [SdkInstance] of which the data is to be cleared.
     */
    fun clearData(context: Context, sdkInstance: SdkInstance)

    /**
     * This method must be called on database migration when data is moved from a single database
     * to an encrypted and unencrypted database so respective data of inbox modules is also migrated.
     *
     * @param context Application context.
     * @param unencryptedSdkInstance [SdkInstance] containing unencrypted instance info.
     * @param encryptedSdkInstance [SdkInstance] containing encrypted instance info.
     * @param unencryptedDbAdapter Adapter to access unencrypted database.
     * @param encryptedDbAdapter Adapter to access encrypted database.
     */
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    )
}
