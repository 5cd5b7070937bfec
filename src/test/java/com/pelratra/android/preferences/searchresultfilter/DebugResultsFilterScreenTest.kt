/*
 * Drives the admin overview and then the main screen under Robolectric through AppScreens, with
 * Koin's app graph supplying the launcher, preferences and settings. The overview is opened first;
 * only then does the user sign in and switch on admin and debug modes. The test waits until the
 * filter row's text is on screen, clicks it, captures the intent that click starts and opens
 * MainActivity with it.
 */
package com.pelratra.android.preferences.searchresultfilter

import android.content.Intent
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.admin.click
import com.pelratra.android.admin.composeTexts
import com.pelratra.android.admin.current
import com.pelratra.android.admin.openMain
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.ResultsFilterMode
import com.pelratra.android.preferences.RootSettingsLauncher
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The debug results filter as the app opens it: in debug mode, the admin overview's filter row starts the main screen
 * at the filter page, whose rows list every filter mode; picking one stores it in the settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class DebugResultsFilterScreenTest {

    private val screens = AppScreens("device-debug-results-filter")

    @After
    fun stop() = screens.close()

    @Test
    fun theOverviewsFilterRowOpensThePageAndPickingAModeStoresIt() {
        val overview = screens.openMain { RootSettingsLauncher(getKoin().get()).execute(it, null) }
        val preferences = getKoin().get<MutablePreferences>()
        assertTrue(screens.signIn("ops@staff.example", "control-tower"))
        preferences.setAdminMode(true)
        preferences.setDebugMode(true)

        val row = screens.app.getString(R.string.filters_whisky_title)
        screens.idleUntil { row in overview.current?.composeTexts().orEmpty() }
        overview.current!!.click(row)

        var started: Intent? = null
        // Robolectric's nextStartedActivity removes the intent from its queue, so the also block
        // keeps it at the moment it is seen.
        screens.idleUntil { shadowOf(screens.app).nextStartedActivity?.also { started = it } != null }
        // The captured intent is opened in MainActivity whatever component it names.
        val page = screens.open(MainActivity::class.java, started)
        val mode = ResultsFilterMode.HACKER_FARES.toString()
        screens.idleUntil { page.current?.javaClass?.simpleName == "DebugResultsFilterFragment" && mode in page.current!!.composeTexts() }
        assertTrue(ResultsFilterMode.entries.all { it.toString() in page.current!!.composeTexts() })
        // The row is clicked by the mode's toString text, while the stored setting is compared
        // with the literal HACKER_FARES.
        page.current!!.click(mode)
        val settings = getKoin().get<ApplicationSettings>()
        // This idleUntil's result is not asserted, so the assertion below reports the stored value
        // if it never changed.
        screens.idleUntil { settings.selectedDebugResultsFilter == "HACKER_FARES" }
        assertEquals("HACKER_FARES", settings.selectedDebugResultsFilter)
    }
}
