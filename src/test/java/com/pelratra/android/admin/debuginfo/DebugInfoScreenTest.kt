package com.pelratra.android.admin.debuginfo

import com.pelratra.android.R
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.notification.swrve.PushTokenJobFacade
import com.pelratra.android.admin.click
import com.pelratra.android.admin.composeTexts
import com.pelratra.android.admin.current
import com.pelratra.android.admin.openMain
import com.pelratra.android.admin.overview.AdminOverviewFragment
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.RootSettingsLauncher
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.proxy
import app.settings.ApplicationSettings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The debug information as the app opens it: the admin overview (its RootSettingsLauncher: the main screen at the
 * overview), for a staff account signed in through the stand-in, whose debug information row (below the options, so
 * on a tall screen) opens the summary, which shows the session data that the stand-in gives for this device's session.
 * The summary shows its rows once every source has answered; the analytics instance id and the push token come from
 * Play services, which Robolectric doesn't run, so here they answer none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class DebugInfoScreenTest {

    private val screens = AppScreens("device-debug-info", false, module {
        single<FirebaseAnalyticsTracker> { proxy { _, _ -> null } }
        single<PushTokenJobFacade> { proxy { _, _ -> null } }
    })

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

        // Back goes back inside the main screen's navigation, to the overview.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(screens.idleUntil { activity.current is AdminOverviewFragment })
        assertFalse(activity.isFinishing)
    }
}
