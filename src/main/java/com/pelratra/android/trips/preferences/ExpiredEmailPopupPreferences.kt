package com.pelratra.android.trips.preferences

import android.content.Context
import androidx.collection.ArraySet

/**
 * Util for setting and storing information about popups that are to be presented if an inbox account
 * expires (if not hidden)
 */
class ExpiredEmailPopupPreferences {
    companion object {

        private const val KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS = "KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS"
        /**
         * All three functions share this file name and key, so changing either makes previously
         * hidden popups unreachable.
         */
        private const val TRIPS_PREFERENCES = "com.pelratra.android.trips.common.TripsSharedPreferenceRepository"

        /**
         * Remove hidden popups from preferences.
         *
         * @param context The Context within which to work
         */
        @JvmStatic
        fun clear(context: Context) {
            val sharedPreferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.remove(KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS)
            // apply() commits to memory at once and writes to disk asynchronously.
            editor.apply()
        }

        /**
         * Returns the set of popups that are to be hidden.
         *
         * @param context The Context within which to work
         * @return the names of the hidden popups
         */
        @JvmStatic
        fun getHiddenExpiredEmailConnectionPopups(context: Context): MutableSet<String> {
            val sharedPreferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
            // The ArraySet default keeps the result non-null when nothing is stored yet; the
            // returned set belongs to SharedPreferences and must not be changed.
            return sharedPreferences.getStringSet(KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS, ArraySet())!!
        }

        /**
         * Adds a popup to the list of hidden popups in preferences.
         *
         * @param context The Context within which to work
         * @param popupName The name of the popup
         */
        fun hideExpiredEmailConnectionPopup(context: Context, popupName: String) {
            val sharedPreferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
            // copied, since the set returned by SharedPreferences must not be modified
            val hiddenExpiredEmailConnectionPopups = getHiddenExpiredEmailConnectionPopups(context).toMutableSet()
            // Adding a name that is already hidden leaves the set unchanged.
            hiddenExpiredEmailConnectionPopups.add(popupName)
            val editor = sharedPreferences.edit()
            // Storing a new set instance rather than the one read back makes the change persist.
            editor.putStringSet(KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS, hiddenExpiredEmailConnectionPopups)
            editor.apply()
        }
    }
}
