/*
 * Connects the core to an optional trigger evaluator module loaded by reflection, so the core runs
 * whether or not that module is present. The handler is created lazily, once, by instantiating a
 * fixed class name. If loading fails, the null result is kept and never retried, so getModuleInfo
 * returns an empty list and migrateDatabase only logs.
 */
package core.migration

import android.content.Context
import app.moengage.logging.Logger
import core.database.DatabaseAdapter
import sdk.model.ModuleInfo
import sdk.model.SdkInstance

internal object TriggerEvaluatorManager {

    private val handler: DatabaseMigrationHandler? by lazy {
        loadHandler()
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.getModuleInfo() ?: emptyList()
    }

    internal fun migrateDatabase(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {
        encryptedSdkInstance.logger.log { "Core_TriggerEvaluatorManager onDatabaseMigration() : " }
        // The log line above is written even when no handler was loaded.
        val handler = this.handler ?: return
        handler.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )
    }

    private fun loadHandler(): DatabaseMigrationHandler? {
        return try {
            val className = "com.moengage.trigger.evaluator.internal.TriggerEvaluatorHandlerImpl"
            // Needs a no-arg constructor and a class that implements DatabaseMigrationHandler; a
            // missing class or a failed cast both end in the catch.
            Class.forName(className).newInstance() as DatabaseMigrationHandler
        } catch (e: Throwable) {
            Logger.print(3) { "Core_TriggerEvaluatorManager loadHandler() : TriggerEvaluator module not integrated" }
            null
        }
    }
}
