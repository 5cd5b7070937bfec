package app.search.mapper

import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.stay.SearchPhase
import app.stay.StayResult
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.search.hotels.domain.model.CyviTixRequestImpl
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchResultsUseCase
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchStateUseCase
import com.pelratra.android.search.hotels.domain.usecase.StartStaysSearchUseCase
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import search.results2.PageSource
import search.results2.ServerDrivenResult

/**
 * A stay search's results list, as the app's Koin modules join its use cases, one stay a page (the page size the admin's
 * feature overrides set), loads the second page from the travel service stand-in as the list reaches its end.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryPagingTest {

    private val screens = AppScreens()

    @After
    fun tearDown() = screens.close()

    @Test
    fun theListsEndLoadsTheNextPageOfResults() = runBlocking {
        getKoin().get<FeaturesManager2>().addIntegerOverride("feature.iris-stays-server-driven-search-page-size", 1)
        assertEquals(1, getKoin().get<AppFeatureConfig>().Feature_Iris_Stays_Page_Size())

        val key = getKoin().get<StartStaysSearchUseCase>()(CyviTixRequestImpl(
            location = StaysSearchRequestLocation(displayName = "", searchFormPrimary = "", locationType = LocationType.CITY,
                locationID = StaysSearchRequestLocationIDSimple("NYC")),
            dates = HotelsDatesData(LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 4)),
            ptc = HotelsPTCData(rooms = 1, adults = 2, children = 0, childAges = emptyList()),
            deepLinkFilterState = null, crossSellId = null, target = SearchTarget.USER, pinnedResultId = null,
            pageType = PageSource.FRONT_DOOR,
        ), null).getOrThrow()
        val presenter = object : PagingDataPresenter<ServerDrivenResult>(Dispatchers.IO) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ServerDrivenResult>) = Unit
        }
        val shown = launch(Dispatchers.IO) {
            getKoin().get<GetStaysSearchResultsUseCase>()(key).getOrThrow().collectLatest(presenter::collectFrom)
        }
        val state = getKoin().get<GetStaysSearchStateUseCase>()(key).getOrThrow()

        // The first phase has one stay: one page. A refresh completes the search with two stays,
        // one a page, and showing the list's last row asks for the next page.
        // Paging drops a refresh asked for while another runs: refresh once the first one is over.
        withTimeout(60_000) {
            state.first { it.status != null }
            while (presenter.size == 0 || presenter.loadStateFlow.value?.mediator?.refresh !is LoadState.NotLoading) delay(50)
        }
        presenter.refresh()
        val complete = withTimeout(60_000) {
            val complete = state.first { it.status == SearchPhase.COMPLETE }
            while (presenter.snapshot().items.size < 2) {
                // The pages change on the presenter's own thread: a read that misses is tried again.
                if (presenter.size > 0) runCatching { presenter[presenter.size - 1] }
                delay(50)
            }
            complete
        }
        shown.cancel()

        assertEquals(2, complete.filteredCount)
        assertEquals(listOf("h-nyc-1", "h-nyc-2"), presenter.snapshot().items.map { (it as StayResult).hid })
    }
}
