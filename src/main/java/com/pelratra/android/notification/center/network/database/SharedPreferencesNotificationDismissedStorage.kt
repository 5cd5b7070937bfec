/*
 * Keeps the banner-dismissed flag as a boolean in a private SharedPreferences file. The write goes
 * through the set operator imported from core.net.
 */
package com.pelratra.android.notification.center.network.database

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.pelratra.android.core.net.set
import org.koin.core.component.KoinComponent

private const val NAME_SHARED_PREFS = "NotificationDismissedStorage.SHARED_PREFS"

private const val KEY_DISMISSED_PERMISSIONS_BANNER = "NotificationDismissedStorage.DISMISSED_PERMISSIONS_BANNER"

class SharedPreferencesNotificationDismissedStorage(private val app: Application) : NotificationDismissedStorage,
    KoinComponent {

    /**
     * This is a getter, not a stored field, so the preferences are fetched from the Application on
     * each access.
     */
    private val preferences: SharedPreferences
        get() = app.getSharedPreferences(NAME_SHARED_PREFS, Context.MODE_PRIVATE)

    override fun hasDismissedNotificationsPermissionsBanner(): Boolean {
        // Returns false when the key was never written, for example after a fresh install or
        // cleared app data.
        return preferences.getBoolean(KEY_DISMISSED_PERMISSIONS_BANNER, false)
    }

    override fun setDismissedNotificationsPermissionsBanner(didDismiss: Boolean) {
        preferences[KEY_DISMISSED_PERMISSIONS_BANNER] = didDismiss
    }
}
