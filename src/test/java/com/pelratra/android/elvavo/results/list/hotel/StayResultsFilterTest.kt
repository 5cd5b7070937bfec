package com.pelratra.android.elvavo.results.list.hotel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsFragment
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchLauncher
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.search.hotels.filters.StayFilterRepository
import com.pelratra.android.search.hotels.filters.ui.FilterType
import com.pelratra.android.search.hotels.filters.ui.HotelFilterAction
import com.pelratra.android.search.hotels.filters.ui.StayFilterSelection
import com.pelratra.android.search.hotels.filters.ui.StayFilterViewModel
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.testing.StayResultsScreen
import filtertoolbar.FilterToolbarEvent
import filtertoolbar.FilterUiState
import hotel.filter.config.PriceFilterConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The stay results screen's filters, as the stays search form opens the screen, on a search that the stand-in
 * answers with its filter data: the price chip of the screen's filter bar opens the filter sheet on the price
 * filter, and keeping the cheaper price step leaves only the cheaper stay among the results shown.
 */
@RunWith(RobolectricTestRunner::class)
class StayResultsFilterTest {

    private val screen = StayResultsScreen()

    @After
    fun stop() = screen.close()

    private lateinit var activity: CyviTixResultsActivity

    /** The view model of [type] that the results fragment or its activity holds, as the screen's Koin lookups left it there. */
    private fun <T : ViewModel> held(type: Class<T>): T? {
        val fragment = activity.supportFragmentManager.fragments.first { it is CyviTixResultsFragment }
        return listOf<ViewModelStoreOwner>(fragment, activity).firstNotNullOfOrNull { owner ->
            owner.viewModelStore.keys().firstOrNull { it.endsWith(type.name) }?.let { ViewModelProvider(owner)[it, type] }
        }
    }

    @Test
    fun thePriceFilterOpenedFromTheFilterBarNarrowsTheStaysShown() {
        // The stand-in's server features turn the filter bar on; the test fetches none, so it sets it as the admin's overrides do.
        getKoin().get<FeaturesManager2>().addOverride("feature.apps-horizontal-filter-stays", true)
        // The filter bar's shimmer asks for a frame each frame: paused, a frame runs only as the looper's clock passes it.
        ShadowChoreographer.setPaused(true)
        activity = screen.open(screen.request("NYC", "New York, NY", nights = 3))
        val searchState = getKoin().get<HotelSearchStateHolder>()
        val filters = getKoin().get<StayFilterRepository>()
        val results = { held(CyviTixResultsViewModel::class.java) }
        screen.idleUntil {
            results()?.filterUiState?.value is FilterUiState.Loaded &&
                filters.filterState.value.filterConfigurations.configurations.filterIsInstance<PriceFilterConfig>().singleOrNull()?.priceValues?.size == 3
        }
        assertEquals(2, searchState.searchAsLiveData.value!!.visibleResultsCount)

        // The filter bar's price chip opens the filter sheet on the price filter.
        val priceChip = (results()!!.filterUiState.value as FilterUiState.Loaded).items
            .single { it.value == FilterType.StayFilterType(HotelFilterCategory.PRICE) }
        results()!!.submitFilterToolbarEvent(FilterToolbarEvent.ClickFilter(priceChip))
        val shown = results()!!.shownFilterState.value
        assertEquals(StayFilterSelection.Filter(HotelFilterCategory.PRICE), shown)
        val sheet = { held(StayFilterViewModel::class.java) }
        screen.idleUntil { sheet() != null }

        // The sheet's slider ends on the second price step: the stays from the lowest price up to it.
        sheet()!!.submitShownFilterState(shown)
        sheet()!!.submitEvent(HotelFilterAction.UpdatePriceSelectionFinished(0..1))
        screen.idleUntil { searchState.searchAsLiveData.value!!.visibleResultsCount == 1 }

        val visible = searchState.searchAsLiveData.value!!.visibleResultsWithAds.filterIsInstance<HotelSearchResult2>()
        assertEquals(listOf("h-nyc-2"), visible.map { it.hotelId })
        assertEquals(1, filters.filterState.value.activeFilterCount)
    }

    @Test
    fun thePropertyTypesLeftOutOnTheFormReachTheSearchTheScreenShows() {
        // The form sends the property types the user left out as the search's prefilter.
        val leftOut = StaysFilterSelections(propertyTypes = setOf("hostel"))
        val form = screen.screens.open(FragmentActivity::class.java)
        val formFragment = Fragment()
        form.supportFragmentManager.beginTransaction().add(formFragment, "form").commitNow()
        getKoin().get<StaysSearchLauncher>().launch(formFragment, screen.request("NYC", "New York, NY", nights = 3), leftOut, null, null)
        val searchState = getKoin().get<HotelSearchStateHolder>()
        // The phone runs the app's queued work before the results screen it started is created.
        screen.idleUntil { searchState.searchAsLiveData.value?.request != null }
        screen.follow(form, CyviTixResultsActivity::class.java)
        screen.idleUntil { searchState.searchAsLiveData.value?.status == SearchState.SEARCH_FINISHED }

        assertEquals(leftOut, searchState.searchAsLiveData.value!!.preFiltering)
    }
}
