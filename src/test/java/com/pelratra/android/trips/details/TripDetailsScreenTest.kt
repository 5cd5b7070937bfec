package com.pelratra.android.trips.details

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import app.network2.NetworkInfoProvider
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.database.room.TripsRoomDatabase
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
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
 * The trip details screen as the trips list opens it (through the app's TripDetailsIntentBuilder),
 * with the app's Koin modules and its travel services pointed at the stand-in: a trip made there,
 * with a note, is loaded from the service (the trip, then its notes) and its timeline shows the note;
 * a trip with a saved stay shows the saved items group with the stay.
 */
@RunWith(RobolectricTestRunner::class)
class TripDetailsScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var client: OkHttpClient

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        client = standIn.deviceSessionClient("device-trip-details")
        // A phone creates the image library's provider, which hands it the app (Robolectric does not).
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

    private fun newTrip(name: String): String {
        val body = FormBody.Builder().add("name", name).add("startDate", "2027-05-10").add("endDate", "2027-05-14").build()
        val answer = client.newCall(Request.Builder().url(standIn.url + "trips/json/v3/edit/trip").post(body).build()).execute().use { it.body!!.string() }
        return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("trip").get("encodedTripId").asString
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTripOpenedFromTheTripsListIsLoadedWithItsNotes() {
        val tripId = newTrip("Lisbon in May")
        val note = "Pasteis de nata at the bakery by the tram stop"
        client.newCall(Request.Builder().url(standIn.url + "a/api/trips/v3/$tripId/notes")
            .post("""{"text": "$note"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        // As the trips list opens a trip.
        val intent = getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId)
        val activity = Robolectric.buildActivity(TripDetailsActivity::class.java, intent).setup().get()

        val timeline = activity.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        val deadline = System.currentTimeMillis() + 15_000
        while (note !in texts(timeline) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(texts(timeline).toString(), note in texts(timeline))
    }

    @Test
    fun aTripWithASavedStayShowsItsSavedItemsGroup() {
        val tripId = newTrip("New York")
        val search = """{"userSearchParams": {"searchLocation": {"locationType": "city", "locationQuery": "NYC"},
            "checkin": "2027-05-10", "checkout": "2027-05-13", "rooms": 1}}"""
        val searchId = client.newCall(Request.Builder().url(standIn.url + "i/api/search/dynamic/hotels/poll")
            .post(search.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("searchId").asString }
        val save = FormBody.Builder().add("searchId", searchId).add("resultId", "h-nyc-1").add("tripId", tripId).build()
        client.newCall(Request.Builder().url(standIn.url + "trips/json/v3/save").post(save).build()).execute().close()

        val intent = getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId)
        val activity = Robolectric.buildActivity(TripDetailsActivity::class.java, intent).setup().get()

        val timeline = activity.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        val heading = app.resources.getQuantityString(R.plurals.TRIPS_SAVED_ITEMS_NUMBER, 1, 1)
        val deadline = System.currentTimeMillis() + 15_000
        while ("Midtown Plaza Hotel" !in texts(timeline) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val shown = texts(timeline)
        assertTrue(shown.toString(), heading in shown && "Midtown Plaza Hotel" in shown)
        // The stay's saved price, for its three nights or a night as the price setting shows it.
        assertTrue(shown.toString(), shown.any { "867" in it || "289" in it })
    }
}
