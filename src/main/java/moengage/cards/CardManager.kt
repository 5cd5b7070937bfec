/*
 * Forwards SDK lifecycle calls to a card module whose implementation class is looked up by name
 * through reflection when this object is first initialised. If no implementation can be loaded,
 * the handler stays null, every forwarding call does nothing, and module info is reported as an
 * empty list. Campaign sync also checks the instance's module config and logs any failure instead
 * of throwing.
 */
package moengage.cards

import storage.DatabaseAdapter
import android.content.Context
import app.moengage.logging.Logger
import sdk.model.ModuleInfo
import sdk.model.SdkInstance

internal object CardManager {

    private const val MODULE_NAME = "Core_CardManager"

    /**
     * Set only by loadHandler during initialisation; null means no card implementation was loaded.
     */
    private var cardHandler: CardHandler? = null

    init {
        loadHandler()
    }

    // The card module is optional; its handler is only present when the module is on the classpath.
    private fun loadHandler() {
        try {
            val clazz = Class.forName("com.moengage.cards.core.internal.CardHandlerImpl")
            // Catching Throwable covers a missing class, a failed instantiation and a failed cast
            // alike, so any of them is only logged instead of propagating out of this object's
            // initialisation.
            cardHandler = clazz.newInstance() as CardHandler
        } catch (exception: Throwable) {
            Logger.log(3) { "$MODULE_NAME loadHandler() : Card module not found." }
        }
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return cardHandler?.getModuleInfo() ?: emptyList()
    }

    fun initialise(context: Context, sdkInstance: SdkInstance) {
        cardHandler?.initialise(context, sdkInstance)
    }

    fun syncCampaignsIfRequired(context: Context, sdkInstance: SdkInstance) {
        try {
            // Sync is skipped when the module config is disabled, even if a handler is loaded.
            if (!sdkInstance.config.moduleConfig.isEnabled) {
                return
            }

            cardHandler?.syncCampaigns(context, sdkInstance)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$MODULE_NAME syncCampaignsIfRequired(): " }
        }
    }

    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        cardHandler?.onAppOpen(context, sdkInstance)
    }

    fun setupOnAppForeground(context: Context) {
        cardHandler?.setupOnAppForeground(context)
    }

    fun clearData(context: Context, sdkInstance: SdkInstance) {
        cardHandler?.clearData(context, sdkInstance)
    }

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {
        cardHandler?.onDatabaseMigration(
            context = context,
            unencryptedSdkInstance = unencryptedSdkInstance,
            encryptedSdkInstance = encryptedSdkInstance,
            unencryptedDbAdapter = unencryptedDbAdapter,
            encryptedDbAdapter = encryptedDbAdapter
        )
    }
}
