/*
 * Contract for a module that takes part in a database migration. It receives both the unencrypted
 * and the encrypted SDK instances and database adapters, and it also reports its module info.
 */
package core.migration

import android.content.Context
import core.compliance.ModuleInfoProvider
import core.database.DatabaseAdapter
import sdk.model.SdkInstance

interface DatabaseMigrationHandler : ModuleInfoProvider {

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    )
}
