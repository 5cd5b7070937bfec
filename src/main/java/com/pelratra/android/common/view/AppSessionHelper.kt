/*
 * Implements the activity tracking callbacks. It logs each fragment and activity access as a
 * remote navigation entry and decides whether an activity's orientation is restricted. It also
 * flags, in preferences, a login whose email ends with a fixed suffix. It keeps no state beyond
 * the injected build configuration and preferences.
 */
package com.pelratra.android.common.view

import android.app.Activity

import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.ui.tooling.view.ViewTextUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.BasePreferences

import org.koin.core.component.KoinComponent

import tracking.ActivityTrackingListener

import app.user2.CurrentUser

/**
 * Helper class that will handle logic related to app session:
 * - trackActivityAccess
 * - registerRunwayNineAccountLogin
 * - shouldRestrictOrientation
 */
class AppSessionHelper(private val buildConfigHelper: AppConfiguration, private val coreSettingsRepository: BasePreferences) : ActivityTrackingListener, KoinComponent {

    override fun registerRunwayNineAccountLogin(user: CurrentUser?) {
        // A null user or email becomes empty, which cannot match the suffix, so nothing is stored.
        val email = user?.email ?: ""
        if (email.endsWith(RUNWAY_NINE_MAIL_SUFFIX)) {
            coreSettingsRepository.setRunwayNineUserLoggedIn()
        }
    }

    /**
     * True for a compact window, or for a non-debug build whose second configuration flag is set.
     */
    override fun shouldRestrictOrientation(activity: Activity) =
            (!buildConfigHelper.isDebugBuild && buildConfigHelper.isMomondo) || ViewTextUtils.isWindowCompactSize(activity)

    override fun trackFragmentAccess(fragmentName: String) {
        Logger.remoteLogNavigation("Fragment, $fragmentName")
    }

    override fun trackActivityAccess(baseActivity: BaseActivity, activityName: String) {
        Logger.remoteLogNavigation("Activity, $activityName")
    }

    companion object {
        private const val RUNWAY_NINE_MAIL_SUFFIX = "@staff.example"
    }
}
