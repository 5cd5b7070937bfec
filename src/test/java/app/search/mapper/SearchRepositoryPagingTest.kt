/*
 * Runs two stay-search paging cases against the app's Koin graph, which AppScreens sets up and is
 * closed after each test. Both cases set the page size to 1 through a feature override before
 * anything loads. The first starts a search through the use cases and collects its results into a
 * paging presenter that has no view. It waits for the first load, refreshes, and reads the last
 * row until two stays are presented. The second calls the remote mediator directly over a proxy
 * repository that serves one stay per page number, and reads the DAO's paging source between
 * appends.
 */
package app.search.mapper

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixItemEntity
import app.search.stays.DynamicStayPollRequest
import app.stay.SearchPhase
import app.stay.StayResult
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.search.hotels.data.CyviTixPagingRemoteMediator
import com.pelratra.android.search.hotels.data.local.SearchDao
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
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.proxy
import hotels.result.StayGeolocation
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import search.dynamicstay.DynamicCyviTixRepository
import search.poll.PollState
import search.poll.ProductType
import search.poll.SearchPollResponse
import search.results2.PageSource
import search.results2.ServerDrivenResult
import search.stays.response.CyviTixStatus
import search.stays.response.DynamicStayPollResponse
import search.stays.response.StayPriceMode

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
        // The override is set before any use case is fetched, so the paging config built from Koin
        // reads size 1; the next line confirms the feature config sees it.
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
        // The presenter ignores its events and is used only for its size, snapshot and load
        // states.
        val presenter = object : PagingDataPresenter<ServerDrivenResult>(Dispatchers.IO) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ServerDrivenResult>) = Unit
        }
        // Collection runs in its own coroutine because collectLatest does not return while the
        // results flow lives. It is cancelled once the checks have their data.
        val shown = launch(Dispatchers.IO) {
            getKoin().get<GetStaysSearchResultsUseCase>()(key).getOrThrow().collectLatest(presenter::collectFrom)
        }
        val state = getKoin().get<GetStaysSearchStateUseCase>()(key).getOrThrow()

        // The first phase has one stay: one page. A refresh completes the search with two stays,
        // one a page, and showing the list's last row asks for the next page.
        // Paging drops a refresh asked for while another runs: refresh once the first one is over.
        withTimeout(60_000) {
            state.first { it.status != null }
            // Polls every 50 ms until at least one item is presented and the mediator's refresh
            // has settled. The 60-second timeout fails the test if that never happens.
            while (presenter.size == 0 || presenter.loadStateFlow.value?.mediator?.refresh !is LoadState.NotLoading) delay(50)
        }
        // A refresh asked for only now is not dropped, since the first one has finished.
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

        // The completed state reports both stays, matching the two presented rows in order.
        assertEquals(2, complete.filteredCount)
        assertEquals(listOf("h-nyc-1", "h-nyc-2"), presenter.snapshot().items.map { (it as StayResult).hid })
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun anAppendAfterTheStoredListWasReloadedAsksForTheNextPage() = runBlocking {
        getKoin().get<FeaturesManager2>().addIntegerOverride("feature.iris-stays-server-driven-search-page-size", 1)
        // The service has three stays, one a page.
        val stays = listOf("s1", "s2", "s3").map {
            hotels.result.StayResult(
                hid = it, resultId = it, geolocation = StayGeolocation(), localizedHotelName = it, images = emptyList(), detailsUrl = "",
            )
        }
        // The proxy answers every call with one complete poll response built from its request.
        // That response holds a filtered count of 3 and the stay at the request's page number, or
        // no result past the end. For example, page 1 gives s2 and page 3 gives an empty list.
        val remote = proxy<DynamicCyviTixRepository> { _, args ->
            val request = args!![0] as DynamicStayPollRequest
            flowOf(SearchPollResponse(request, PollState.PollSuccess(DynamicStayPollResponse(
                cachedResults = false, status = CyviTixStatus.COMPLETE, priceMode = StayPriceMode.TOTAL,
                filteredCount = stays.size, results = listOfNotNull(stays.getOrNull(request.pageNumber)),
            ))))
        }
        val repository = getKoin().get<SearchRepository>()
        // Saving an empty search entity yields the key. The mapped initial request is then stored
        // under that key, so the mediator has a request to page from.
        val key = repository.saveSearch(CyviTixEntity())
        repository.saveRequest(getKoin().get<StaysSearchMapper>().mapSearchInitialRequestToData(key, CyviTixRequestImpl(
            location = StaysSearchRequestLocation(displayName = "", searchFormPrimary = "", locationType = LocationType.CITY,
                locationID = StaysSearchRequestLocationIDSimple("NYC")),
            dates = HotelsDatesData(LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 4)),
            ptc = HotelsPTCData(rooms = 1, adults = 2, children = 0, childAges = emptyList()),
            deepLinkFilterState = null, crossSellId = null, target = SearchTarget.USER, pinnedResultId = null,
            pageType = PageSource.FRONT_DOOR,
        ), null))
        // The mediator is built by hand around the proxy repository; its two other dependencies
        // come from Koin.
        val mediator = CyviTixPagingRemoteMediator(key, remote, getKoin().get(), getKoin().get())
        val config = getKoin().get<SearchPagingConfigFactory>().getPagingConfig(ProductType.Stay)
        val dao = getKoin().get<SearchDao>()
        // stored runs a Refresh load on the DAO's source for this key from the given key with the
        // given size, and casts the result to a Page. state wraps pages in a PagingState with the
        // stay config, no anchor and no leading placeholders.
        suspend fun stored(from: Int?, size: Int) =
            dao.itemsSource(key).load(PagingSource.LoadParams.Refresh(from, size, false)) as PagingSource.LoadResult.Page<Int, CyviTixItemEntity>
        fun state(vararg pages: PagingSource.LoadResult.Page<Int, CyviTixItemEntity>) = PagingState(pages.toList(), null, config, 0)

        // A refresh with no pages stores the first stay, and the append whose last page holds it
        // stores the second.
        mediator.load(LoadType.REFRESH, state())
        mediator.load(LoadType.APPEND, state(stored(0, 1)))
        // The stored list is reloaded around the second stay, as after an invalidation: one page, that stay.
        mediator.load(LoadType.APPEND, state(stored(1, 1)))

        // Reading ten from the start finds each stay once, in order. So the second append, whose
        // state ends at the reloaded second stay, fetched the third stay instead of fetching the
        // second again.
        assertEquals(listOf("s1", "s2", "s3"), stored(null, 10).data.map { it.resultId })
    }
}
