/*
 * Persists app-rating state in a private SharedPreferences file. Each property reads its own key
 * on every get and writes through the imported set operator on every set, with no copy kept in
 * memory. Counters fall back to 0 when a key is missing; the date and trigger fields fall back to
 * null and are stored as strings.
 */
package app.feedback

import apprating.AppRatingCondition
import android.content.Context
import android.content.SharedPreferences
import com.pelratra.android.core.net.set
import java.time.LocalDateTime

class AppRatingSettings(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    var appLaunchCount: Int
        get() = preferences.getInt(APP_LAUNCH_COUNT, 0)
        set(value) {
            preferences[APP_LAUNCH_COUNT] = value
        }

    var userScreenTimeInSeconds: Int
        get() = preferences.getInt(USER_SCREEN_TIME, 0)
        set(value) {
            preferences[USER_SCREEN_TIME] = value
        }

    var flightSearchCount: Int
        get() = preferences.getInt(FLIGHT_SEARCH_COUNT, 0)
        set(value) {
            preferences[FLIGHT_SEARCH_COUNT] = value
        }

    var staysSearchCount: Int
        get() = preferences.getInt(STAYS_SEARCH_COUNT, 0)
        set(value) {
            preferences[STAYS_SEARCH_COUNT] = value
        }

    var carsSearchCount: Int
        get() = preferences.getInt(CARS_SEARCH_COUNT, 0)
        set(value) {
            preferences[CARS_SEARCH_COUNT] = value
        }

    var dialogLastShownDate: LocalDateTime?
        get() {
            val dialogLastShownString = preferences.getString(DIALOG_LAST_SHOWN_DATE, null)
            // The date makes a round trip as the ISO text from LocalDateTime.toString, which parse
            // reads back; a stored string in another format makes parse throw.
            return if (dialogLastShownString != null) LocalDateTime.parse(dialogLastShownString) else null
        }
        set(lastShownDate) {
            preferences[DIALOG_LAST_SHOWN_DATE] = lastShownDate?.toString()
        }

    var appRatingTriggerCondition: AppRatingCondition?
        get() {
            val triggerConditionName = preferences.getString(APP_RATING_TRIGGER_CONDITION, null)
            // valueOf needs the exact constant name that the setter wrote; a stored name that
            // matches no constant throws IllegalArgumentException.
            return if (triggerConditionName != null) AppRatingCondition.valueOf(triggerConditionName) else null
        }
        set(userTriggerCondition) {
            // Stored by name, so renaming an AppRatingCondition constant leaves older stored
            // values unreadable by valueOf.
            preferences[APP_RATING_TRIGGER_CONDITION] = userTriggerCondition?.name
        }

    var appRatingTriggerConditionVertical: String?
        get() = preferences.getString(APP_RATING_TRIGGER_CONDITION_VERTICAL, null)
        set(userTriggerConditionVertical) {
            preferences[APP_RATING_TRIGGER_CONDITION_VERTICAL] = userTriggerConditionVertical
        }

    companion object {
        /**
         * Changing this file name or any key string cuts off the values already stored, and the
         * getters then fall back to 0 or null.
         */
        private const val PREFERENCE_NAME = "com.pelratra.android.feedback.data.AppRatingSettings"
        private const val APP_LAUNCH_COUNT = "appLaunchCount"
        private const val USER_SCREEN_TIME = "userScreenTime"
        private const val FLIGHT_SEARCH_COUNT = "flightSearchCount"
        private const val STAYS_SEARCH_COUNT = "staysSearchCount"
        private const val CARS_SEARCH_COUNT = "carsSearchCount"
        private const val DIALOG_LAST_SHOWN_DATE = "dialogLastShownDate"
        private const val APP_RATING_TRIGGER_CONDITION = "appRatingTriggerCondition"
        private const val APP_RATING_TRIGGER_CONDITION_VERTICAL = "appRatingTriggerConditionVertical"
    }
}
