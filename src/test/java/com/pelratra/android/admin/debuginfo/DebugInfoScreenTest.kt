package com.pelratra.android.admin.debuginfo

import com.pelratra.android.R
import com.pelratra.android.admin.click
import com.pelratra.android.admin.composeTexts
import com.pelratra.android.admin.current
import com.pelratra.android.admin.openMain
import com.pelratra.android.admin.overview.AdminOverviewFragment
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.RootSettingsLauncher
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.DeviceMeasurementService
import app.settings.ApplicationSettings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The debug information as the app opens it: the admin overview (its RootSettingsLauncher: the main screen at the
 * overview), for a staff account signed in through the stand-in, whose debug information row (below the options, so
 * on a tall screen) opens the summary, which shows the session data that the stand-in gives for this device's session.
 * The summary shows its rows once every source has answered, among them Firebase Analytics' app instance id, which its
 * measurement service (the device's stand-in starts it) gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp", shadows = [DeviceMeasurementService::class], instrumentedPackages = ["com.google.android.gms.common.stats"])
class DebugInfoScreenTest {

    private val screens = AppScreens("device-debug-info", false)

    @After
    fun stop() = screens.close()

    @Test
    fun theOverviewsDebugInfoRowShowsTheSessionDataAndBackShowsTheOverview() {
        val activity = screens.openMain { RootSettingsLauncher(getKoin().get()).execute(it, null) }
        // Admin mode is for staff: refused until a staff account (an email at the staff domain) signs in on a screen.
        val preferences = getKoin().get<MutablePreferences>()
        preferences.setAdminMode(true)
        assertFalse(getKoin().get<ApplicationSettings>().isAdminMode)
        assertTrue(screens.signIn("ops@staff.example", "control-tower"))
        preferences.setAdminMode(true)
        assertTrue(getKoin().get<ApplicationSettings>().isAdminMode)

        val row = screens.app.getString(R.string.DEBUG_INFO_TITLE)
        screens.idleUntil { row in activity.current?.composeTexts().orEmpty() }
        activity.current!!.click(row)

        screens.idleUntil { activity.current is DebugInfoSummaryFragment && activity.current!!.composeTexts().any { "loggedIn" in it } }
        val shown = activity.current!!.composeTexts()
        assertTrue(shown.toString(), activity.current is DebugInfoSummaryFragment && "Session data" in shown && shown.any { "loggedIn" in it })
        assertTrue(shown.toString(), "Firebase Analytics Instance ID" in shown && "no instance ID sent" !in shown)

        // Back goes back inside the main screen's navigation, to the overview.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(screens.idleUntil { activity.current is AdminOverviewFragment })
        assertFalse(activity.isFinishing)
    }
}
