/*
 * Supplies a device id that stays stable across calls. It is computed once per instance under a
 * lock and kept in SharedPreferences, so later instances reuse it.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import device.DeviceInfoProvider as DeviceIdProvider
import java.util.UUID

class DeviceInfoStore(private val appContext: Context, private val store: SharedPreferences) : DeviceIdProvider {
    /**
     * Lock for the lazy initializer, so concurrent first reads compute and store the id only once.
     */
    private val prefsMutex = Any()

    // Stored id first, then ANDROID_ID, then a random UUID; a newly obtained id is persisted.
    override val deviceId: String by lazy(prefsMutex) {
        // An empty stored string counts as missing and falls through to ANDROID_ID. commit()
        // writes synchronously, so the first read of deviceId blocks until the id is stored.
        store.getString(KEY_DEVICE_ID, null).orEmpty().takeIf { it.isNotEmpty() }
            ?: (Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: UUID.randomUUID().toString())
                .also { store.edit().putString(KEY_DEVICE_ID, it).commit() }
    }

    companion object {
        const val PREFS = "DeviceInfo.NAME_SHARED_PREFS"
        private const val KEY_DEVICE_ID = "DeviceInfo.KEY_DEVICE_ID"
    }
}
