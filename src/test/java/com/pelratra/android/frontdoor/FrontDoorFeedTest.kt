package com.pelratra.android.frontdoor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.BaseAnyAdapter
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.lorrazo.viewmodels.LegacyCarouselUnitViewModel
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.OnlineConnectivityManager
import com.pelratra.android.testing.TravelServiceStandIn
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The front door, started as the app starts, shows the feed units that the travel service stand-in works out from its search forms. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnlineConnectivityManager::class])
class FrontDoorFeedTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: TravelServiceStandIn
    private var screen: ActivityController<out Activity>? = null
    private val settings = listOf("serverinfo.environmentsHost", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword")

    /** The app's own server setting points at the stand-in, whose throwaway https key the run trusts (as tools/start.sh does). */
    @Before
    fun setUp() {
        standIn = TravelServiceStandIn(https = true)
        System.setProperty(settings[0], "localhost:${standIn.port}")
        System.setProperty(settings[1], standIn.keyStore!!.path)
        System.setProperty(settings[2], TravelServiceStandIn.KEY_PASSWORD)
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
    }

    @After
    fun tearDown() {
        screen?.let { runCatching { it.pause().stop().destroy() } }
        runCatching { WorkManagerImpl.getInstance(app) }.getOrNull()?.let { workManager ->
            workManager.cancelAllWork().result.get(10, TimeUnit.SECONDS)
            workManager.workDatabase.close()
            (workManager.configuration.executor as? ExecutorService)?.shutdown()
            (workManager.configuration.taskExecutor as? ExecutorService)?.shutdown()
        }
        WorkManagerImpl.setDelegate(null)
        GlobalContext.getOrNull()?.getOrNull<MainDatabase>()?.close()
        stopKoin()
        RxJavaPlugins.reset()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
        settings.forEach { System.clearProperty(it) }
    }

    @Test
    fun theFrontDoorShowsTheCarouselOfFlightsFromTheLastSearchedOrigin() {
        // The last flight search flew from Boston: the feed request carries the flight form's origin.
        val boston = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName("Boston").setSearchFormPrimary("Boston").setAirportCode("BOS").build()
        SearchParamsStorage.saveFlightOrigin(app, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, boston)
        val provider = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
            .single { it.name == InitializationProvider::class.java.name }
        Robolectric.buildContentProvider(InitializationProvider::class.java).create(provider)

        val frontDoor = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
            .also { screen = it }.setup().get()
        val feed = frontDoor.findViewById<RecyclerView>(R.id.frontDoorRv)!!
        var carousel: LegacyCarouselUnitViewModel? = null
        val deadline = System.currentTimeMillis() + 60_000
        while (carousel == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val adapter = feed.adapter as BaseAnyAdapter<*>
            carousel = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<LegacyCarouselUnitViewModel>().firstOrNull()
            if (carousel == null) Thread.sleep(50)
        }

        assertNotNull(standIn.log.readText(), carousel)
        assertEquals("Cheap flights from Boston", carousel!!.title)
        // The stand-in's cheapest fares from Boston: New York is nearest, then Toronto.
        assertEquals(listOf("New York", "Toronto"), carousel.unitItems.take(2).map { it.localizedTitle })
    }
}
