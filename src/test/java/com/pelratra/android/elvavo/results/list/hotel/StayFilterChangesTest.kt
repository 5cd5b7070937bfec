package com.pelratra.android.elvavo.results.list.hotel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.pelratra.android.appstartup.initialisers.FilterChangesInitializer
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.elvavo.filterreapply.FilterReapplyRepository
import com.pelratra.android.elvavo.filterselection.FilterSelectionRepository
import com.pelratra.android.elvavo.filterselection.SwitchingFilterSelectionRepository
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.search.hotels.filters.StayFilterRepository
import com.pelratra.android.search.hotels.filters.ui.FilterType
import com.pelratra.android.search.hotels.filters.ui.HotelFilterAction
import com.pelratra.android.search.hotels.filters.ui.StayFilterViewModel
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.testing.AppScreens
import filtertoolbar.FilterToolbarEvent
import filtertoolbar.FilterUiState
import hotel.filter.config.PriceFilterConfig
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * A stay filter changed on the results screen, as the app joins its filter change detection: the detector (fed by the
 * collector that the app's start registers) sends the change to the stand-in's filter selections for a signed-in user,
 * and stores it, so that the next search of the same city starts with the same filter.
 */
@RunWith(RobolectricTestRunner::class)
class StayFilterChangesTest {

    /** Each registration of filter selections the app sent, with the count of them the stand-in's answers refused. */
    private val registered = CopyOnWriteArrayList<Pair<List<FilterSelection>, Int>>()

    private val screens = AppScreens("device-stay-filters", false, module {
        // The app in the foreground, as while its screens show, where the stays search runs its jobs.
        single { AppForegroundStateMonitor(LifecycleRegistry.createUnsafe(ProcessLifecycleOwner.get()).apply { currentState = Lifecycle.State.STARTED }) }
        // The app's repository, each answer it gets recorded.
        single<FilterSelectionRepository> {
            val app = SwitchingFilterSelectionRepository(get())
            object : FilterSelectionRepository {
                override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> =
                    app.registerFilterSelections(filterSelections).doOnSuccess { registered += filterSelections to it }
            }
        }
    })
    private val viewModels = ViewModelStore()

    @After
    fun stop() {
        viewModels.clear()
        screens.close()
    }

    private val newYork = StaysSearchRequestLocation(
        displayName = "New York, NY", searchFormPrimary = "New York", locationType = LocationType.CITY,
        locationID = StaysSearchRequestLocationIDSimple("NYC"),
    )

    private fun request(nights: Long) = LocalDate.now().plusDays(20).let { UIStaysSearchRequest(HotelsDatesData(it, it.plusDays(nights)), newYork, HotelsPTCData(1, 2, 0, emptyList())) }

    /** A view model as the screen holds it: from the app's Koin definitions, kept in a store that the test clears. */
    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = getKoin().get<T>() as V
        })[T::class.java]

    private val searchState get() = getKoin().get<HotelSearchStateHolder>().searchAsLiveData.value

    /**
     * Starts the app (its filter changes collector), searches New York as the results screen does and keeps the stays of
     * the price [steps], as the price chip's sheet does: one of the two stays.
     */
    private fun searchAndKeepOneStay(steps: IntRange): String {
        runBlocking { FilterChangesInitializer(screens.app).execute(null) }
        val results = viewModel<CyviTixResultsViewModel>()
        val filters = getKoin().get<StayFilterRepository>()
        getKoin().get<StaysSearchService>().startSearch(request(3), null)
        assertTrue(screens.idleUntil {
            searchState?.isSearchComplete == true && results.filterUiState.value is FilterUiState.Loaded &&
                filters.filterState.value.filterConfigurations.configurations.filterIsInstance<PriceFilterConfig>().singleOrNull()?.priceValues?.size == 3
        })
        val priceChip = (results.filterUiState.value as FilterUiState.Loaded).items.single { it.value == FilterType.StayFilterType(HotelFilterCategory.PRICE) }
        results.submitFilterToolbarEvent(FilterToolbarEvent.ClickFilter(priceChip))
        val sheet = viewModel<StayFilterViewModel>()
        sheet.submitShownFilterState(results.shownFilterState.value)
        sheet.submitEvent(HotelFilterAction.UpdatePriceSelectionFinished(steps))
        assertTrue(screens.idleUntil { searchState?.visibleResultsCount == 1 })
        return searchState!!.searchId!!
    }

    @Test
    fun aSignedInUsersPriceChangeIsSentToTheServiceAsAFilterSelection() {
        assertTrue(screens.signIn("paz@example.com", "street-lamp"))
        // The upper steps: a change whatever price a search of the city starts with.
        val searchId = searchAndKeepOneStay(1..2)

        assertTrue(screens.idleUntil { registered.isNotEmpty() })
        val (selections, failed) = registered.first()
        assertEquals(0, failed)
        assertEquals(setOf("prices"), selections.map { it.filterName }.toSet())
        assertEquals(setOf(searchId), selections.map { it.searchId }.toSet())
        assertEquals(setOf(FilterSource.USER), selections.map { it.source }.toSet())
    }

    @Test
    fun theNextSearchOfTheCityStartsWithTheFilterChosenOnTheLastOne() {
        val firstSearch = searchAndKeepOneStay(0..1)
        // The change is stored for the city, which the search's start stored with no filter.
        assertTrue(screens.idleUntil { getKoin().get<FilterReapplyRepository>().getStaysFilterSelections(newYork)?.price != null })

        // Another search of the same city: one more night.
        getKoin().get<StaysSearchService>().startSearch(request(4), null)

        assertTrue(screens.idleUntil { searchState?.searchId.let { it != null && it != firstSearch } && searchState?.isSearchComplete == true })
        assertTrue(screens.idleUntil { searchState?.visibleResultsCount == 1 })
        assertEquals(listOf("h-nyc-2"), searchState!!.visibleResultsWithAds.filterIsInstance<HotelSearchResult2>().map { it.hotelId })
        assertTrue(screens.idleUntil { getKoin().get<StayFilterRepository>().filterState.value.activeFilterCount == 1 })
        // A signed-out user's change is stored for the next search and sent to no one.
        assertTrue(registered.isEmpty())
    }
}
