package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import app.ixmetra.card.SavedTripItemModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.results.list.hotel.stays.StayItem
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchLauncher
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo
import com.pelratra.android.trips.savetotrips.mappers.HotelMapper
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
 * The stay results screen with save-to-trips on (the app's default), as the stays search form
 * opens it, with the app's Koin modules and its travel services pointed at the stand-in: the screen
 * sets up its saved items drawer and completes the search, and the drawer's row for a saved stay of
 * the search, made by the stay row mapper that the drawer's hotel mapper is given, names the stay
 * and shows its price.
 */
@RunWith(RobolectricTestRunner::class)
class StaySavedItemsDrawerTest {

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
                    // A phone's start attaches the process lifecycle (androidx.startup's ProcessLifecycleInitializer),
                    // which a test's app doesn't run: here the app is in the foreground, as while its screens show,
                    // where the stays search runs its jobs.
                    single { AppForegroundStateMonitor(LifecycleRegistry.createUnsafe(ProcessLifecycleOwner.get()).apply { currentState = Lifecycle.State.STARTED }) }
                },
            )
        }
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

    @Test
    fun theDrawerShowsASavedStayOfTheSearchWithItsPrice() {
        val newYork = StaysSearchRequestLocation(
            displayName = "New York, NY", searchFormPrimary = "New York", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("NYC"),
        )
        val checkIn = LocalDate.now().plusDays(20)
        val request = UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(3)), newYork, HotelsPTCData(1, 2, 0, emptyList()))

        // As the stays search form starts its search.
        val form = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val formFragment = Fragment()
        form.supportFragmentManager.beginTransaction().add(formFragment, "form").commitNow()
        getKoin().get<StaysSearchLauncher>().launch(formFragment, request, null, null, null)
        val activity = Robolectric.buildActivity(CyviTixResultsActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val searchState = getKoin().get<HotelSearchStateHolder>()
        idleUntil { searchState.searchAsLiveData.value?.isSearchComplete == true }
        assertTrue(activity.isSaveToTripsEnabled)

        val state = searchState.searchAsLiveData.value!!
        val saved = state.allResults.first { it.hotelId == "h-nyc-1" }
        val search = SearchInfo.HotelSearchInfo(state.currencyCode.orEmpty(), state.searchId.orEmpty(), state.request!!, state.allResults, state.locationType)
        val group = getKoin().get<HotelMapper>()
            .mapSavedDrawerItems(state.currencyCode.orEmpty(), search, listOf(saved.hotelId), SavedItemActions.HotelSavedItemActions())
            .single() as SavedTripItemModel
        val row = group.content.single() as StayItem

        assertEquals("Midtown Plaza Hotel", row.stayName.toString())
        assertTrue(row.priceViewModel.priceText.toString(), row.priceViewModel.priceText.contains("289"))
    }
}
