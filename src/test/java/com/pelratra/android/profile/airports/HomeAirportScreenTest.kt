package com.pelratra.android.profile.airports

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile's airports screen as the preferences open it, signed in, against the travel service stand-in: the home
 * airport row opens the airport search, and the airport picked there is kept on the account and shown in the row.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAirportScreenTest {

    private val screens = AppScreens(session = "device-home-airport")

    @After
    fun stop() = screens.close()

    @Test
    fun theAirportPickedIsKeptAsTheHomeAirport() {
        assertTrue(screens.signIn("barbara@example.com", "substitution"))
        // The activity is opened directly with an explicit intent rather than from the preferences
        // page.
        val activity = screens.open(AirportsActivity::class.java, Intent(screens.app, AirportsActivity::class.java))
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<AirportsFragment>().single()

        screen.binding.tvHomeAirport.performClick()
        var search: Intent? = null
        // Idles until the tap has started the search, capturing its intent, because receiveResult
        // matches the result to that request by its intent.
        assertTrue(screens.idleUntil { shadowOf(activity).peekNextStartedActivityForResult()?.also { search = it.intent } != null })
        // Built from JSON so the fields are set by their serialized names.
        val zurich = Gson().fromJson("""{"ap":"ZRH","airportname":"Zurich"}""", SmartyResultAirport::class.java)
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, SmartyResultIntents.createSmartyItemResult(zurich, null, null, false))

        assertTrue(screens.idleUntil { screen.binding.tvHomeAirport.text.toString() == "Zurich" })
        val profile = Request.Builder().url(screens.standIn.url + "i/api/account/profile/v1").build()
        val answer = screens.client.newCall(profile).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals("ZRH", answer["homeAirport"].asJsonObject["code"].asString)
    }
}
