package com.pelratra.android.admin.features.experiment.ui

import com.google.gson.JsonParser
import com.pelratra.android.admin.click
import com.pelratra.android.admin.composeTexts
import com.pelratra.android.admin.current
import com.pelratra.android.admin.openMain
import com.pelratra.android.preferences.StartExperimentsAction
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The experiments screen as the admin overview opens it (its StartExperimentsAction: the main screen at that
 * destination), with the app's Koin modules: it lists the session's experiments from the stand-in, and a tap assigns
 * one, keeping those already on.
 */
@RunWith(RobolectricTestRunner::class)
class AdminExperimentsScreenTest {

    private val screens = AppScreens(session = "device-experiments")

    @After
    fun stop() = screens.close()

    /** The experiments the stand-in has on for this device's session. */
    private fun on(): Set<String> = screens.client.newCall(Request.Builder().url(screens.standIn.url + "a/api/experiments").build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        .getAsJsonArray("experiments").map { it.asJsonObject }
        .filter { it["isExperimentOn"].asBoolean }.map { it["name"].asString }.toSet()

    @Test
    fun theSessionsExperimentsAreListedAndATapAssignsOneKeepingTheOthers() {
        screens.post("a/api/experiments/assign", "experiments" to "xp.hotels-map-first")
        val activity = screens.openMain { StartExperimentsAction(getKoin().get()).execute(it, null) }
        screens.idleUntil { "xp.calendar-prices" in activity.current?.composeTexts().orEmpty() }
        val screen = activity.current!!
        assertTrue(screen.composeTexts().toString(),
            screen.composeTexts().containsAll(listOf("xp.flights-new-filters", "xp.hotels-map-first", "xp.calendar-prices")))

        screen.click("xp.calendar-prices")
        screens.idleUntil { "xp.calendar-prices" in on() }
        assertEquals(setOf("xp.calendar-prices", "xp.hotels-map-first"), on())
    }
}
