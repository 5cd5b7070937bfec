/*
 * Loads a storage handler once, when the object initialises, and routes both public calls through
 * it. Without the handler, they return null and an empty list.
 */
package moengage.storage

import android.content.Context
import android.content.SharedPreferences
import app.moengage.logging.Logger
import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler
import moengage.model.InstanceMeta
import sdk.model.ModuleInfo

internal object EncryptedStorageManager {
    private var handler: EncryptedStorageHandler? = null
    init {
        loadHandler()
    }
    private fun loadHandler() {
        // The encrypted storage implementation is an optional module, loaded by reflection.
        try {
            val encryptedStorageHandlerClass = Class.forName("com.moengage.core.storage.encrypted.internal.EncryptedStorageHandlerImpl")
            handler = encryptedStorageHandlerClass.newInstance() as EncryptedStorageHandler
        } catch (e: Throwable) {
            // Any Throwable, including a missing class or a failed cast, leaves handler null and
            // only logs. Loading is not retried later.
            Logger.log(3) { loadErrorMessage() }
        }
    }
    private fun loadErrorMessage() = "Core_EncryptedStorageManager loadHandler() : Encrypted Storage module not found."
    /**
     * Callers must handle null, which means no encrypted module is present.
     */
    fun getEncryptedSharedPreferences(context: Context, instanceMeta: InstanceMeta): SharedPreferences? {
        return handler?.getEncryptedSharedPreference(context, instanceMeta)
    }
    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.getModuleInfo() ?: emptyList()
    }
}
