package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import app.pricing.PriceDisplayConfig
import app.pricing.ServerPriceDisplayConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.R
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.core.map.standin.StandInMapFragment
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelsMapFragment
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchLauncher
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.testing.TravelServiceStandIn
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.time.LocalDate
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
 * The stay results screen as the stays search form opens it, with the app's Koin modules and its
 * travel services pointed at the stand-in: its map button opens the map over the list, and the
 * map draws the polled stays. The search is in Seoul on the Korean site, where the app draws its
 * maps with the second provider (the map stand-in; Google's map needs Play services).
 */
@RunWith(RobolectricTestRunner::class)
class StayResultsMapTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(
                AppModules.modules + module {
                    single<ApiServicesFactory> { standIn.services() }
                    // The Korean site: the selected server's country allows the second map provider.
                    single<PriceDisplayConfig> {
                        object : PriceDisplayConfig by ServerPriceDisplayConfig(get(), get()) {
                            override val isNaverMapsAllowed: Boolean = true
                        }
                    }
                },
            )
        }
        // The results screens' saved items drawer needs the stay row mapper (StaysResultMapperImpl,
        // still on not-yet-in.txt), so save-to-trips is off here, as the admin's overrides set it.
        getKoin().get<FeaturesManager2>().addOverride("mob-save-to-trips", false)
    }

    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMapButtonOpensTheMapWithTheSearchedStays() {
        val seoul = StaysSearchRequestLocation(
            displayName = "Seoul, South Korea", searchFormPrimary = "Seoul", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("SEL"),
        )
        val checkIn = LocalDate.now().plusDays(20)
        val request = UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(2)), seoul, HotelsPTCData(1, 2, 0, emptyList()))

        // As the stays search form starts its search.
        val form = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val formFragment = Fragment()
        form.supportFragmentManager.beginTransaction().add(formFragment, "form").commitNow()
        getKoin().get<StaysSearchLauncher>().launch(formFragment, request, null, null, null)
        val activity = Robolectric.buildActivity(CyviTixResultsActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val searchState = getKoin().get<HotelSearchStateHolder>()
        idleUntil { searchState.searchAsLiveData.value?.isSearchComplete == true }
        assertEquals(2, searchState.searchAsLiveData.value!!.allResults.size)

        activity.findViewById<View>(R.id.toggleMap)!!.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is HotelsMapFragment }
        val map = activity.supportFragmentManager.findFragmentById(R.id.content) as HotelsMapFragment
        val surface = (map.childFragmentManager.findFragmentByTag("mapFragment") as StandInMapFragment).requireView()

        // The stand-in map draws each marker as its pin's picture.
        val pins = mutableListOf<Bitmap>()
        val recorder = object : Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)) {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                pins += bitmap
            }
        }
        idleUntil {
            pins.clear()
            surface.draw(recorder)
            pins.isNotEmpty()
        }
        assertTrue(texts(map.requireView()).toString(), pins.isNotEmpty())
    }
}
