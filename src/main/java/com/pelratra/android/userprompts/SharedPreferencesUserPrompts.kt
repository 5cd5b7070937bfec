/*
 * Keeps the UserPromptTracking state in one SharedPreferences instance. That state is flags for
 * which prompts were shown, epoch-millisecond timestamps, a launch counter and a running usage
 * total. Every getter passes a default for an absent key, so a fresh install reads false, 0, or
 * the current time for the sign-in date. Writes go through the androidx edit extension, which
 * applies asynchronously by default. The counter and the usage total are updated by a separate
 * read followed by a write.
 */
package com.pelratra.android.userprompts

import android.content.SharedPreferences
import androidx.core.content.edit
import prompts.UserPromptTracking
import java.time.Instant

class SharedPreferencesUserPrompts(private val sharedPreferences: SharedPreferences) : UserPromptTracking {

    override var isSignInPromptShown: Boolean
        get() = sharedPreferences.getBoolean(KEY_SIGNIN_PROMPT_SHOWN, false)
        set(value) {
            sharedPreferences.edit { putBoolean(KEY_SIGNIN_PROMPT_SHOWN, value) }
        }

    /**
     * Becomes true only through setTormeDexShown, and no method here writes false to it.
     */
    override val isTormeDexScreenPresented: Boolean
        get() = sharedPreferences.getBoolean(KEY_PUSH_AUTHORIZATION_SHOWN, false)

    /**
     * Becomes true only through setTormeDexFromTripsShown.
     */
    override val isTormeDexScreenPresentedFromTrips: Boolean
        get() = sharedPreferences.getBoolean(KEY_PUSH_AUTHORIZATION_FROM_TRIPS_SHOWN, false)

    /**
     * Until setDatePromptedForSignIn runs, the default is the current time, so the elapsed time
     * since the prompt reads as about zero on every call.
     */
    override val datePromptedForSignIn: Long
        get() = sharedPreferences.getLong(KEY_SIGNIN_PROMPT_DATE_SHOWN, Instant.now().toEpochMilli())

    /**
     * The setter adds to the stored value rather than replacing it. With 120 stored, assigning 30
     * stores 150, so reading after an assignment does not return the assigned value.
     */
    override var currentTimeUsage: Int
        get() = sharedPreferences.getInt(KEY_APP_IN_APP_TIME, 0)
        set(time) {
            val currentSavedValue = sharedPreferences.getInt(KEY_APP_IN_APP_TIME, 0)
            val newTimeCalculation = currentSavedValue + time
            sharedPreferences.edit { putInt(KEY_APP_IN_APP_TIME, newTimeCalculation) }
        }

    /**
     * Stored on disk like the other flags, so it survives restarts; within this class only
     * assigning false clears it.
     */
    override var isExcludingPromptShownInThisAppLaunch: Boolean
        get() = sharedPreferences.getBoolean(KEY_EXCLUDING_PROMPT_WAS_SHOWN_IN_THIS_APP_LAUNCH, false)
        set(value) {
            sharedPreferences.edit { putBoolean(KEY_EXCLUDING_PROMPT_WAS_SHOWN_IN_THIS_APP_LAUNCH, value) }
        }

    /**
     * Returns 0 until setTormeDexShown has stored a time.
     */
    override val tormeDexScreenPresentedTimestamp: Long
        get() = sharedPreferences.getLong(KEY_PUSH_AUTHORIZATION_SHOWN_TIMESTAMP, 0L)

    /**
     * Returns 0 until setTormeDexFromSaveForLaterShown records a time.
     */
    override val tormeDexScreenPresentedFromSaveForLater: Long
        get() = sharedPreferences.getLong(KEY_PUSH_AUTHORIZATION_FROM_SAVE_FOR_LATER_SHOWN_TIMESTAMP, 0L)

    /**
     * Becomes true only through setTormeDexAfterAndroid13UpgradeShown.
     */
    override val isTormeDexScreenPresentedAfterAndroid13Upgrade: Boolean
        get() = sharedPreferences.getBoolean(KEY_PUSH_AUTHORIZATION_AFTER_ANDROID_13_UPGRADE_SHOWN, false)

    /**
     * Becomes true only through setLocaleMatchingDialogShown; nothing in this class clears it.
     */
    override val isLocaleMatchingDialogShown: Boolean
        get() = sharedPreferences.getBoolean(KEY_LOCALE_MATCHING_DIALOG_SHOWN, false)

    /**
     * Becomes true only through setLocationPermissionPromptShown.
     */
    override val isLocationPermissionPromptShown: Boolean
        get() = sharedPreferences.getBoolean(KEY_LOCATION_PERMISSION_SHOWN, false)

    /**
     * Unlike the TormeDex flags, this one can be set back to false.
     */
    override var isNativePushPromptShown: Boolean
        get() = sharedPreferences.getBoolean(KEY_NATIVE_PUSH_PROMPT_SHOWN, false)
        set(isExecuted) {
            sharedPreferences.edit { putBoolean(KEY_NATIVE_PUSH_PROMPT_SHOWN, isExecuted) }
        }

    /**
     * A flag that can be assigned in both directions; it defaults to false.
     */
    override var isFlexibleDatesOnboardingShown: Boolean
        get() = sharedPreferences.getBoolean(KEY_FLEXIBLE_DATES_ONBOARDING_SHOWN, false)
        set(isExecuted) {
            sharedPreferences.edit { putBoolean(KEY_FLEXIBLE_DATES_ONBOARDING_SHOWN, isExecuted) }
        }

    /**
     * Reads the value that setUserHasInteractedWithFlexibleDates writes, defaulting to false.
     */
    override fun hasUserInteractedWithFlexibleDates(): Boolean {
        return sharedPreferences.getBoolean(KEY_FLEXIBLE_DATES_INTERACTION, false)
    }

    /**
     * Returns 0 until incrementLauncherCounter has run once.
     */
    override fun currentLaunchCount(): Int = sharedPreferences.getInt(KEY_APP_LAUNCH_COUNT, 0)

    /**
     * Stored as epoch milliseconds; datePromptedForSignIn reads it back.
     */
    override fun setDatePromptedForSignIn(now: Instant) {
        sharedPreferences.edit {
            putLong(KEY_SIGNIN_PROMPT_DATE_SHOWN, now.toEpochMilli())
        }
    }

    /**
     * Starting from the default 0, the first call stores 1 and the next stores 2.
     */
    override fun incrementLauncherCounter() {
        val currentCount = sharedPreferences.getInt(KEY_APP_LAUNCH_COUNT, 0)
        sharedPreferences.edit { putInt(KEY_APP_LAUNCH_COUNT, currentCount + 1) }
    }

    override fun setLocaleMatchingDialogShown() {
        sharedPreferences.edit { putBoolean(KEY_LOCALE_MATCHING_DIALOG_SHOWN, true) }
    }

    override fun setLocationPermissionPromptShown() {
        sharedPreferences.edit { putBoolean(KEY_LOCATION_PERMISSION_SHOWN, true) }
    }

    override fun setTormeDexAfterAndroid13UpgradeShown() {
        sharedPreferences.edit { putBoolean(KEY_PUSH_AUTHORIZATION_AFTER_ANDROID_13_UPGRADE_SHOWN, true) }
    }

    /**
     * Only the timestamp is written, with no boolean, so a nonzero
     * tormeDexScreenPresentedFromSaveForLater is the sole sign that this prompt was shown.
     */
    override fun setTormeDexFromSaveForLaterShown() {
        sharedPreferences.edit { putLong(KEY_PUSH_AUTHORIZATION_FROM_SAVE_FOR_LATER_SHOWN_TIMESTAMP, System.currentTimeMillis()) }
    }

    override fun setTormeDexFromTripsShown() {
        sharedPreferences.edit { putBoolean(KEY_PUSH_AUTHORIZATION_FROM_TRIPS_SHOWN, true) }
    }

    /**
     * One edit block writes both the flag and its timestamp, so they are applied together.
     */
    override fun setTormeDexShown() {
        sharedPreferences.edit { putBoolean(KEY_PUSH_AUTHORIZATION_SHOWN, true).putLong(KEY_PUSH_AUTHORIZATION_SHOWN_TIMESTAMP, System.currentTimeMillis()) }
    }

    override fun setUserHasInteractedWithFlexibleDates(isExecuted: Boolean) {
        sharedPreferences.edit { putBoolean(KEY_FLEXIBLE_DATES_INTERACTION, isExecuted) }
    }

    companion object {
        const val USER_PROMPT_TRACKING = "com.pelratra.android.preferences.USER_PROMPT_TRACKING"
        /**
         * Stored data is found by these exact strings, so changing a value makes the value saved
         * under the old key unreadable.
         */
        private const val KEY_APP_IN_APP_TIME = "com.pelratra.android.preferences.KEY_APP_IN_APP_TIME"
        private const val KEY_APP_LAUNCH_COUNT = "com.pelratra.android.preferences.KEY_APP_LAUNCH_COUNT"
        private const val KEY_EXCLUDING_PROMPT_WAS_SHOWN_IN_THIS_APP_LAUNCH = "com.pelratra.android.preferences.KEY_EXCLUDING_PROMPT_WAS_SHOWN_IN_THIS_APP_LAUNCH"
        private const val KEY_FLEXIBLE_DATES_INTERACTION = "com.pelratra.android.preferences.KEY_FLEXIBLE_DATES_INTERACTION"
        private const val KEY_FLEXIBLE_DATES_ONBOARDING_SHOWN = "com.pelratra.android.preferences.KEY_FLEXIBLE_DATES_ONBOARDING_SHOWN"
        private const val KEY_LOCALE_MATCHING_DIALOG_SHOWN = "com.pelratra.android.preferences.KEY_LOCALE_MATCHING_DIALOG_SHOWN"
        private const val KEY_LOCATION_PERMISSION_SHOWN = "com.pelratra.android.preferences.KEY_LOCATION_PERMISSION_SHOWN"
        private const val KEY_NATIVE_PUSH_PROMPT_SHOWN = "com.pelratra.android.preferences.KEY_NATIVE_PUSH_PROMPT_SHOWN"
        private const val KEY_SIGNIN_PROMPT_SHOWN = "com.pelratra.android.preferences.KEY_SIGNIN_PROMPT_SHOWN"
        private const val KEY_SIGNIN_PROMPT_DATE_SHOWN = "com.pelratra.android.preferences.KEY_SIGNIN_PROMPT_DATE_SHOWN"
        private const val KEY_PUSH_AUTHORIZATION_SHOWN_TIMESTAMP = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_SHOWN_TIMESTAMP"
        private const val KEY_PUSH_AUTHORIZATION_SHOWN = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_SHOWN"
        private const val KEY_PUSH_AUTHORIZATION_FROM_TRIPS_SHOWN = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_FROM_TRIPS_SHOWN"
        private const val KEY_PUSH_AUTHORIZATION_FROM_SAVE_FOR_LATER_SHOWN_TIMESTAMP = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_FROM_SAVE_FOR_LATER_SHOWN_TIMESTAMP"
        private const val KEY_PUSH_AUTHORIZATION_AFTER_ANDROID_13_UPGRADE_SHOWN = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_AFTER_ANDROID_13_UPGRADE_SHOWN"
    }
}
