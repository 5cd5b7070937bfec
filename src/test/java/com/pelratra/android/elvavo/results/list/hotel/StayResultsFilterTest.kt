package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.search.hotels.filters.StayFilterRepository
import com.pelratra.android.search.hotels.filters.ui.FilterType
import com.pelratra.android.search.hotels.filters.ui.HotelFilterAction
import com.pelratra.android.search.hotels.filters.ui.StayFilterSelection
import com.pelratra.android.search.hotels.filters.ui.StayFilterViewModel
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.testing.TravelServiceStandIn
import filtertoolbar.FilterToolbarEvent
import filtertoolbar.FilterUiState
import hotel.filter.config.PriceFilterConfig
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stay results screen's filters, through the view models its fragment and filter sheet get
 * from the app's Koin modules, on a search that the stand-in answers with its filter data: the
 * price chip of the filter bar opens the price filter, and keeping the cheaper price step leaves
 * only the cheaper stay among the results shown.
 */
@RunWith(RobolectricTestRunner::class)
class StayResultsFilterTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private val viewModels = ViewModelStore()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(
                AppModules.modules + module {
                    single<ApiServicesFactory> { standIn.services() }
                    // The app in the foreground, as while its screens show, where the stays search runs its jobs.
                    single { AppForegroundStateMonitor(LifecycleRegistry.createUnsafe(ProcessLifecycleOwner.get()).apply { currentState = Lifecycle.State.STARTED }) }
                },
            )
        }
    }

    @After
    fun stop() {
        viewModels.clear()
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

    /** A view model as the screen holds it: from the app's Koin definitions, kept in a store that the test clears. */
    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = getKoin().get<T>() as V
        })[T::class.java]

    @Test
    fun thePriceFilterOpenedFromTheFilterBarNarrowsTheStaysShown() {
        val newYork = StaysSearchRequestLocation(
            displayName = "New York, NY", searchFormPrimary = "New York", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("NYC"),
        )
        val checkIn = LocalDate.now().plusDays(20)
        val request = UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(3)), newYork, HotelsPTCData(1, 2, 0, emptyList()))
        val results = viewModel<CyviTixResultsViewModel>()
        val searchState = getKoin().get<HotelSearchStateHolder>()
        val filters = getKoin().get<StayFilterRepository>()

        // As the results screen starts its search.
        getKoin().get<StaysSearchService>().startSearch(request, null)
        idleUntil {
            results.filterUiState.value is FilterUiState.Loaded &&
                filters.filterState.value.filterConfigurations.configurations.filterIsInstance<PriceFilterConfig>().singleOrNull()?.priceValues?.size == 3
        }
        assertEquals(2, searchState.searchAsLiveData.value!!.visibleResultsCount)

        // The filter bar's price chip opens the filter sheet on the price filter.
        val priceChip = (results.filterUiState.value as FilterUiState.Loaded).items
            .single { it.value == FilterType.StayFilterType(HotelFilterCategory.PRICE) }
        results.submitFilterToolbarEvent(FilterToolbarEvent.ClickFilter(priceChip))
        val shown = results.shownFilterState.value
        assertEquals(StayFilterSelection.Filter(HotelFilterCategory.PRICE), shown)

        // The sheet's slider ends on the second price step: the stays from the lowest price up to it.
        val sheet = viewModel<StayFilterViewModel>()
        sheet.submitShownFilterState(shown)
        sheet.submitEvent(HotelFilterAction.UpdatePriceSelectionFinished(0..1))
        idleUntil { searchState.searchAsLiveData.value!!.visibleResultsCount == 1 }

        val visible = searchState.searchAsLiveData.value!!.visibleResultsWithAds.filterIsInstance<HotelSearchResult2>()
        assertEquals(listOf("h-nyc-2"), visible.map { it.hotelId })
        assertEquals(1, filters.filterState.value.activeFilterCount)
    }
}
