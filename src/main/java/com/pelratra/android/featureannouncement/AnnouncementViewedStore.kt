/*
 * Remembers which announcement keys have been viewed, using boolean flags in private shared
 * preferences.
 */
package com.pelratra.android.featureannouncement

import android.content.Context
import android.content.SharedPreferences

object AnnouncementViewedStore {

    private const val PREFERENCES_NAME = "ANNOUNCEMENTS_PREFERENCES"

    private fun getStorage(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * A key that was never saved reads as false, so an announcement stays viewable until
     * saveViewed stores its key.
     */
    fun canView(context: Context, key: String) = !getStorage(context).getBoolean(key, false)

    fun saveViewed(context: Context, key: String) {
        getStorage(context).edit().apply {
            putBoolean(key, true)
            apply()
        }
    }
}
