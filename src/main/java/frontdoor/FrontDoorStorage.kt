/*
 * Persists three boolean flags in one private shared preferences file, and each flag reads false
 * until it is written. Every property access fetches the preferences through the context again
 * instead of holding them, and setters return before the value reaches disk.
 */
package frontdoor

import android.content.Context
import android.content.SharedPreferences
import com.pelratra.android.core.net.set

class FrontDoorStorage constructor(private val context: Context) {

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var shouldForceRefresh: Boolean
        get() = preferences.getBoolean(SHOULD_FORCE_REFRESH, false)
        set(shouldForceRefresh) = preferences.edit().putBoolean(SHOULD_FORCE_REFRESH, shouldForceRefresh).apply()

    var welcomeMessageWasShown: Boolean
        get() = preferences.getBoolean(WELCOME_MESSAGE_WAS_SHOWN, false)
        set(welcomeMessageWasShown) = preferences.edit().putBoolean(WELCOME_MESSAGE_WAS_SHOWN, welcomeMessageWasShown).apply()

    var reminderOnSavedResultsWasShown: Boolean
        get() = preferences.getBoolean(REMINDER_ON_SAVED_RESULTS_WAS_SHOWN, false)
        set(shouldShowSavedEnabledResults) = preferences.set(REMINDER_ON_SAVED_RESULTS_WAS_SHOWN, shouldShowSavedEnabledResults)

    companion object {

        // Renaming this file or any key below loses the stored flags, which then read back as
        // false.
        private const val PREFERENCES_NAME = "FRONT_DOOR_STORAGE"

        private const val SHOULD_FORCE_REFRESH = "SHOULD_FORCE_REFRESH"
        private const val WELCOME_MESSAGE_WAS_SHOWN = "WELCOME_MESSAGE_WAS_SHOWN"
        private const val REMINDER_ON_SAVED_RESULTS_WAS_SHOWN = "REMINDER_ON_SAVED_RESULTS_WAS_SHOWN"
    }

}
