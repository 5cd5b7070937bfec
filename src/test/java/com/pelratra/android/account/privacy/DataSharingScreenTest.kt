package com.pelratra.android.account.privacy

import android.content.Intent
import android.widget.CompoundButton
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The privacy screen's data sharing options as the account page opens it (DataSharingActivity), signed in, with the
 * app's Koin modules and its travel services pointed at the stand-in: the account's consents show switched on, and a
 * tap on the travel partners option withdraws that consent on the service, keeping the others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DataSharingScreenTest {

    private val screens = AppScreens(session = "device-data-sharing")

    @After
    fun stop() = screens.close()

    @Test
    fun tappingTheTravelPartnersOptionWithdrawsItsConsent() {
        assertTrue(screens.signIn("ida@example.com", "differential"))
        val activity = screens.open(DataSharingActivity::class.java, Intent(screens.app, DataSharingActivity::class.java))
        val switches = listOf(R.id.optionGroupCompaniesSwitch, R.id.optionTravelPartnersSwitch, R.id.optionBusinessPartnersSwitch)
            .map { activity.findViewById<CompoundButton>(it)!! }
        assertTrue(screens.idleUntil { switches.all { it.isShown && it.isChecked } })

        activity.findViewById<android.view.View>(R.id.optionTravelPartners)!!.performClick()
        assertTrue(screens.idleUntil { switches[1].isShown && !switches[1].isChecked })
        assertTrue(switches[0].isChecked && switches[2].isChecked)

        val call = Request.Builder().url(screens.standIn.url + "i/api/account/dataSharing/v1").build()
        val options = screens.client.newCall(call).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
            .getAsJsonArray("options").associate { it.asJsonObject["key"].asString to it.asJsonObject["consentGiven"].asBoolean }
        assertEquals(mapOf("DATA_SHARING_BKNG_HOLDINGS" to true, "DATA_SHARING_TRAVEL_PARTNERS" to false, "DATA_SHARING_BUSINESS_PARTNERS" to true), options)
    }
}
