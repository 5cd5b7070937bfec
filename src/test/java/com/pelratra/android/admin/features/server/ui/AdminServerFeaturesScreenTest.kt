package com.pelratra.android.admin.features.server.ui

import com.google.gson.JsonParser
import com.pelratra.android.admin.click
import com.pelratra.android.admin.composeTexts
import com.pelratra.android.admin.current
import com.pelratra.android.admin.openMain
import com.pelratra.android.preferences.StartServerFeatureAction
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The server features screen as the admin overview opens it (its StartServerFeatureAction: the main screen at that
 * destination), with the app's Koin modules: it lists the stand-in's features (on a tall screen, all of them), and a tap
 * switches one for the session, and for the session renewed after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AdminServerFeaturesScreenTest {

    private val screens = AppScreens(session = "device-features")

    @After
    fun stop() = screens.close()

    /** The features the stand-in has on for this device's session. */
    private fun active(): Set<String> = screens.client.newCall(
        Request.Builder().url(screens.standIn.url + "a/api/features/V1/all?active=true").build(),
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.keySet() }

    @Test
    fun theFeaturesAreListedAndATapSwitchesOneOnTheServer() {
        val feature = "feature.flights-calendar-price"
        val activity = screens.openMain { StartServerFeatureAction(getKoin().get()).execute(it, null) }
        screens.idleUntil { feature in activity.current?.composeTexts().orEmpty() }
        val screen = activity.current!!
        assertTrue(screen.composeTexts().toString(), screen.composeTexts().containsAll(listOf(feature, "feature.cars-search")))
        assertEquals(false, feature in active())

        screen.click(feature)
        screens.idleUntil { feature in active() }
        assertTrue(active().toString(), feature in active())
        // The app then renews its device session (its device login, with the session cookie), which keeps the switch.
        screens.post("a/api/device/session", "udid" to "device-features")
        assertTrue(active().toString(), feature in active())
    }
}
