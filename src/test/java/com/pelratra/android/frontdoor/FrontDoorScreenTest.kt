package com.pelratra.android.frontdoor

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di.AppModules
import app.network2.NetworkInfoProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.R
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams.FlightSearchAirportParamsBuilder
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.trips.database.room.TripsRoomDatabase
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The front door as MainActivity opens it (the main graph's start destination), with the app's Koin
 * modules and its travel services pointed at the stand-in: the feed that the stand-in works out for
 * the last flight search's origin shows in the front door's list, its carousel's title and items.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the list below the search form is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class FrontDoorScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private var screen: ActivityController<MainActivity>? = null
    private val workTasks = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A phone's start sets up WorkManager (the front door's update enqueues the engage feed's work); no work runs here.
        WorkManagerImpl.setDelegate(null) // a test before may have left its own
        WorkManager.initialize(app, Configuration.Builder().setExecutor { }.setTaskExecutor(workTasks).build())
        // A phone's Firebase provider starts Firebase; this build has no project.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(AppModules.modules + module {
                single<ApiServicesFactory> { standIn.services() }
                single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
            })
        }
        // The app's start-up step that binds the front door's initial state (its stored vertical).
        runBlocking { getKoin().get<FrontDoorInitializer>().execute(null) }
    }

    @After
    fun stop() {
        screen?.let { runCatching { it.pause().stop().destroy() } }
        getKoin().getOrNull<TripsRoomDatabase>()?.close()
        getKoin().getOrNull<MainDatabase>()?.close()
        stopKoin()
        WorkManagerImpl.getInstance(app).workDatabase.close()
        WorkManagerImpl.setDelegate(null)
        workTasks.shutdown()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFrontDoorShowsTheFeedsCarouselOfFlightsFromTheLastSearchsOrigin() {
        // The last flight search left from Boston.
        val boston = FlightSearchAirportParamsBuilder().setAirportCode("BOS").setDisplayName("BOS").setSearchFormPrimary("BOS").build()
        SearchParamsStorage.saveFlightOrigin(app, SUBMITTED_REQUEST, boston)

        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun shown(): List<String> = screen!!.get().findViewById<RecyclerView>(R.id.frontDoorRv)?.let { texts(it) }.orEmpty()

        val deadline = System.currentTimeMillis() + 20_000
        while ("New York" !in shown() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val shown = shown()
        // The stand-in's cheapest fare from Boston is to New York.
        assertTrue(shown.toString(), "Cheap flights from Boston" in shown && "New York" in shown)
    }
}
