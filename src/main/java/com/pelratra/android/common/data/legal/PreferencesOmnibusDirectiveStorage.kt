/*
 * Stores one dismissed flag per vertical for Omnibus Directive banners in a private preferences
 * file, and each flag reads false when unset. The preferences are looked up from the context on
 * every read and write rather than held in a field. Writes go through the androidx edit helper,
 * which applies changes asynchronously by default.
 */
package com.pelratra.android.common.data.legal

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class PreferencesOmnibusDirectiveStorage(private val context: Context) :
    OmnibusDirectiveStorage {

    companion object {
        private const val PREFERENCES_NAME = "com.pelratra.android.search.common.omnibus.OmnibusDirectiveStorage"
        private const val KEY_STAYS_BANNER_DISMISSED = "User.OmnibusDirectiveBannerStaysDismissed"
        private const val KEY_FLIGHTS_BANNER_DISMISSED = "User.OmnibusDirectiveBannerFlightsDismissed"
        private const val KEY_CARS_BANNER_DISMISSED = "User.OmnibusDirectiveBannerCarsDismissed"
    }

    override val isStaysOmnibusDirectiveBannerDismissed: Boolean
        get() = preferences.getBoolean(KEY_STAYS_BANNER_DISMISSED, false)

    override val isFlightsOmnibusDirectiveBannerDismissed: Boolean
        get() = preferences.getBoolean(KEY_FLIGHTS_BANNER_DISMISSED, false)

    override val isCarsOmnibusDirectiveBannerDismissed: Boolean
        get() = preferences.getBoolean(KEY_CARS_BANNER_DISMISSED, false)

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun setStaysOmnibusDirectiveBannerDismissed(value: Boolean) {
        preferences.edit {
            putBoolean(KEY_STAYS_BANNER_DISMISSED, value)
        }
    }

    override fun setFlightsOmnibusDirectiveBannerDismissed(value: Boolean) {
        preferences.edit {
            putBoolean(KEY_FLIGHTS_BANNER_DISMISSED, value)
        }
    }

    override fun setCarsOmnibusDirectiveBannerDismissed(value: Boolean) {
        preferences.edit {
            putBoolean(KEY_CARS_BANNER_DISMISSED, value)
        }
    }

    /**
     * Removes every key in the file, which resets all three flags to their false default.
     */
    override fun clear() {
        preferences.edit { clear() }
    }
}
