package com.pelratra.android.trips.share

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import app.network2.NetworkInfoProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.trips.database.room.TripsRoomDatabase
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.linking.TripsDeepLinkIntentFactory
import com.pelratra.android.trips.share.fragments.TripShareRequestAccessDialog
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Another user's trip, opened from its shared link by a signed-in user it is not shared with: the
 * stand-in gives the trip with no permission, the trip details screen shows the sheet asking its
 * owner for access, and the sheet's request button sends the request, which the stand-in takes
 * (the screen then tells that the request was sent).
 */
@RunWith(RobolectricTestRunner::class)
class TripShareRequestAccessTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var client: OkHttpClient

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        client = standIn.deviceSessionClient("device-request-access")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        startKoin {
            androidContext(app)
            modules(AppModules.modules + module {
                single<ApiServicesFactory> { standIn.services(client) }
                single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
            })
        }
    }

    @After
    fun stop() {
        getKoin().getOrNull<TripsRoomDatabase>()?.close()
        stopKoin()
        standIn.close()
    }

    private fun post(client: OkHttpClient, path: String, vararg fields: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { fields.forEach { (name, value) -> add(name, value) } }.build()
        return client.newCall(Request.Builder().url(standIn.url + path).post(body).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun aTripTheUserMayNotSeeAsksItsOwnerForAccess() {
        val owner = standIn.deviceSessionClient("trip-owner")
        val trip = post(owner, "trips/json/v3/edit/trip", "name" to "Kyoto", "startDate" to "2027-04-01", "endDate" to "2027-04-06").getAsJsonObject("trip")
        post(client, "k/run/auth/signup", "email" to "ren@example.com", "password" to "maple-leaf", "optin" to "false")
        val login = getKoin().get<LoginController>()
        login.loginUsingDataFromSession("ren@example.com", "ren", true, "R", null)
        awaitTrue { login.isUserSignedIn }

        // As the trip's shared link opens it.
        val intent = getKoin().get<TripsDeepLinkIntentFactory>()
            .newIntentToTripDetail(app, trip.get("encodedTripId").asString, trip.get("tripHash").asString)
        val activity = Robolectric.buildActivity(TripDetailsActivity::class.java, intent).setup().get()
        awaitTrue { TripShareRequestAccessDialog.findWith(activity.supportFragmentManager)?.view != null }
        val button = TripShareRequestAccessDialog.findWith(activity.supportFragmentManager)!!
            .requireView().requireViewById<Button>(R.id.requestAccessBtn)
        assertEquals(app.getString(R.string.REQUEST_ACCESS), button.text.toString())

        button.performClick()
        awaitTrue { activity.supportFragmentManager.findFragmentByTag("TripShareRequestSentDialog.TAG") != null }
    }
}
