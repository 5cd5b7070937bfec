package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import app.network2.NetworkInfoProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.database.room.TripsRoomDatabase
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The trips list as the app opens it (its TripSummariesIntentFactory: the main screen at the trips
 * destination), with the app's Koin modules and its travel services pointed at the stand-in: a
 * signed-in user's trips, kept by the stand-in, are fetched into the empty list and shown by name,
 * and another user's trip is not.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that both trips' cards are laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripSummariesScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var client: OkHttpClient
    private var screen: ActivityController<MainActivity>? = null

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        client = standIn.deviceSessionClient("device-trips-list")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A phone's Firebase provider starts Firebase (the front door's prompts track through it); this build has no project.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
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
        screen?.let { runCatching { it.pause().stop().destroy() } }
        getKoin().getOrNull<TripsRoomDatabase>()?.close()
        getKoin().getOrNull<MainDatabase>()?.close()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }

    private fun post(client: OkHttpClient, path: String, vararg fields: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { fields.forEach { (name, value) -> add(name, value) } }.build()
        return client.newCall(Request.Builder().url(standIn.url + path).post(body).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theTripsListShowsTheSignedInUsersTrips() {
        post(client, "k/run/auth/signup", "email" to "ines@example.com", "password" to "cork-oak-7", "optin" to "false")
        val login = getKoin().get<LoginController>()
        login.loginUsingDataFromSession("ines@example.com", "ines", true, "I", null)
        awaitTrue { login.isUserSignedIn }
        assertTrue(login.isUserSignedIn)
        post(client, "trips/json/v3/edit/trip", "name" to "Porto weekend", "startDate" to "2027-06-04", "endDate" to "2027-06-07")
        post(client, "trips/json/v3/edit/trip", "name" to "Azores hiking", "startDate" to "2027-08-10", "endDate" to "2027-08-20")
        val other = standIn.deviceSessionClient("another-device")
        post(other, "trips/json/v3/edit/trip", "name" to "Someone else's trip", "startDate" to "2027-06-01", "endDate" to "2027-06-03")

        // As the app opens its trips list.
        val intent = getKoin().get<TripSummariesIntentFactory>().buildIntent(app)
        screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = screen!!.get()

        var list: RecyclerView? = null
        awaitTrue {
            list = activity.findViewById(R.id.tripsSummariesRecyclerView)
            list?.let { "Porto weekend" in texts(it) && "Azores hiking" in texts(it) } == true
        }
        val shown = list?.let { texts(it) }.orEmpty()
        assertTrue(shown.toString(), "Porto weekend" in shown && "Azores hiking" in shown)
        assertFalse(shown.toString(), "Someone else's trip" in shown)
    }
}
