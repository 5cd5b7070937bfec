/*
 * Runs PlaceSearchActivity under Robolectric against TravelServiceStandIn, with a fresh Koin graph
 * for each test. start binds three things: the place search Retrofit service built from standIn's
 * services, a server config and main-looper schedulers. stop undoes the Koin graph and closes
 * standIn. The test drives the screen as a user would: it types into the edit field, waits for the
 * list to fill, taps a row and reads the activity's result.
 */
package com.pelratra.android.placesearch

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.mainLooperSchedulers
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import server.ServerConfigProvider

/**
 * A trip note's place search: typing a name lists the travel service stand-in's places, nearest the
 * note's point first, and the tapped place goes back to the note screen.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchActivityTest {

    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        standIn = TravelServiceStandIn()
        val services = standIn.services()
        startKoin {
            modules(screenTestModule(), module {
                single { services.newService(PlaceSearchRetrofitService::class) }
                // The lambda answers a Server in country "us" only for the name selectedServer,
                // and null for any other name.
                single<ServerConfigProvider> { proxy { name, _ -> if (name == "selectedServer") Server(countryCode = "us") else null } }
                single<SchedulersProvider> { mainLooperSchedulers() }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun aTypedNameListsPlacesNearestFirstAndTheTappedOneIsReturned() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test touches them.
        val controller = Robolectric.buildActivity(PlaceSearchActivity::class.java,
            PlaceSearchActivity.createIntent(context, 40.71, -74.0)).setup()
        val activity = controller.get()
        val list = activity.requireViewById<ListView>(android.R.id.list)

        activity.requireViewById<EditText>(android.R.id.edit).setText("new")
        // Polls for up to ten seconds. Each pass sleeps 50 ms and then idles the main looper so
        // posted work can deliver rows. If no row arrives in time, the loop ends and the name
        // check below fails on an empty list instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter.count == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val names = (0 until list.adapter.count).map { (list.adapter.getItem(it) as PlaceSearch.Prediction).mainText }
        assertEquals(listOf("New York", "Newark Liberty International"), names)
        // Position 1 is the second row, the Newark airport, whose prediction id is checked in the
        // result intent below.
        list.performItemClick(null, 1, 1)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("airport:EWR", shadowOf(activity).resultIntent
            .getParcelableExtra<PlaceSearch.Prediction>(PlaceSearchActivity.EXTRA_PLACE_PREDICTION)!!.id)
    }
}
