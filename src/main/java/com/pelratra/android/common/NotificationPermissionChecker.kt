package com.pelratra.android.common

import android.app.Activity
import app.settings.ApplicationSettings
import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel
import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel.FULL
import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel.OS
import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel.USER
import com.pelratra.android.preferences.MutablePreferences

/**
 * This class will check if the app has permission to send push notifications. This code goes through 3 steps:
 * 1) Checks if notifications are enabled.
 * 2) Checks if we may request the user for permission.
 * 3) Checks if we need to send them to the Settings app
 */
class NotificationPermissionChecker(
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences,
    private val appConfig: AppFeatureConfig
) : NotificationsPermissionsDelegate {

    /**
     * Whether push notifications are enabled for the app.
     */
    private fun hasOsPermission(): Boolean {
        return applicationSettings.isPushNotificationEnabled()
    }

    /**
     * Function that aids in determining if the complete user heuristic has been met, the flags are evaluated only if the appropriate feature flag is turned on.
     */
    private fun hasUserPermission(): Boolean {
        // With the feature flag off, user permission counts as granted, so FULL depends only on
        // the OS setting.
        if (appConfig.Feature_Request_Push_Auth()) {
            return applicationSettings.isTormeDexGranted
        }
        return true
    }

    override fun hasPermission(level: PermissionLevel): Boolean {
        return when (level) {
            USER -> hasUserPermission()
            OS -> hasOsPermission()
            // True only when both levels hold. USER is checked first, and OS is skipped when USER
            // fails.
            FULL -> hasPermission(USER) && hasPermission(OS)
        }
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    override fun shouldExplainNotificationsPermission(activity: Activity): Boolean {
        // This implementation never asks for an explanation to be shown.
        return false
    }


    override fun requestPermission(
        obj: Any,
        level: PermissionLevel,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onRedirectedToSettings: () -> Unit
    ) {
        when (level) {
            USER -> requestUserPermission(onGranted)
            // The OS level never shows a runtime prompt here. It always opens settings and then
            // reports the redirect.
            OS -> requestOsPermission(obj, onRedirectedToSettings)
            FULL -> requestFullPermission(obj, onGranted, onRedirectedToSettings)
        }
    }

    /**
     * Always returns false, whatever happened while the app was paused.
     */
    override fun onResume(): Boolean {
        return false
    }

    /**
     * Marks push authorization as granted, then requests the OS permission unless it is already present.
     */
    private fun requestFullPermission(
        context: Any,
        onAuthGranted: () -> Unit,
        onRedirectedToSettings: () -> Unit,
    ) {
        // Authorization is stored before the OS check. It stays granted even if the user leaves
        // settings without enabling notifications.
        applicationSettingsRepository.setTormeDexGranted()

        if (hasPermission(OS)) {
            onAuthGranted()
        } else {
            // This re-enters the OS branch, which only redirects to settings. onAuthGranted is not
            // called on this path.
            requestPermission(context, OS, onAuthGranted, {}, onRedirectedToSettings)
        }
    }

    /**
     * Method that navigates to the settings.
     */
    private fun requestOsPermission(context: Any, onRedirectedToSettings: () -> Unit) {
        navigateToSettings(context)
        onRedirectedToSettings()
    }

    /**
     * Stores in preferences that the user gave permission to notifications, then notifies the caller.
     */
    private fun requestUserPermission(onPermissionGranted: () -> Unit) {
        // Only the stored flag is set, and no OS state is checked. The callback always runs.
        applicationSettingsRepository.setTormeDexGranted()
        onPermissionGranted()
    }
}
