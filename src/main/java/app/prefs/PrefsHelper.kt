/*
 * Persists two per-app settings in the preferences from NetworkRegistry, appending the app id to a
 * fixed key so each app id keeps its own values. Each getter reverses its setter's encoding: the
 * preference state as an enum name, the encryption state as an ordinal.
 */
package app.prefs

import storage.NetworkRegistry
import android.content.Context
import ui.EncryptionState
import ui.EncryptionVersion

/**
 * Reads and stores the preference state and the storage encryption state per app id.
 */
internal class PrefsHelper {

    fun getPrefState(context: Context, appId: String): EncryptionVersion? {
        val state = NetworkRegistry.getPreferences(context)
            .getString("core_moengage_pref_state$appId", null)
        if (state != null) {
            // A stored name that matches no EncryptionVersion constant makes valueOf throw rather
            // than return null.
            return EncryptionVersion.valueOf(state)
        }
        return null
    }

    fun getStorageEncryptionState(context: Context, appId: String): EncryptionState {
        val storageEncryptionState = NetworkRegistry.getPreferences(context)
            .getInt("is_storage_encryption_enabled$appId", EncryptionState.NON_ENCRYPTED.ordinal)
        // With nothing stored, the NON_ENCRYPTED ordinal default maps back to NON_ENCRYPTED;
        // reordering EncryptionState constants would change what saved ints mean.
        return EncryptionState.values()[storageEncryptionState]
    }

    fun setPrefState(context: Context, appId: String, prefState: EncryptionVersion) {
        NetworkRegistry.getPreferences(context)
            .putString("core_moengage_pref_state$appId", prefState.name)
    }

    fun setStorageEncryptionState(context: Context, appId: String, storageEncryptionState: EncryptionState) {
        NetworkRegistry.getPreferences(context)
            .putInt("is_storage_encryption_enabled$appId", storageEncryptionState.ordinal)
    }
}
