/*
 * Runs the stays search end to end against the local HTTP service of TravelServiceStandIn. The
 * start use case returns a key, and the results and state use cases both take that key. Collecting
 * the results list into a paging presenter is what polls the service: it goes through
 * DynamicCyviTixApi and the mediator into a local data source over Room. The state use case then
 * reads the stored CyviTixState back as a flow. setUp wires this chain by hand, taking only the
 * database from Koin. tearDown closes the database, then Koin, then the service.
 */
package com.pelratra.android.search.hotels.domain.usecase

import android.content.Context
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import app.datetime.DateTimeProvider
import app.search.mapper.DomainSearchResultItemMapper
import app.search.mapper.SearchMapperImpl
import app.search.mapper.SearchRepositoryImpl
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import app.stay.CyviTixState
import app.stay.SearchError
import app.stay.SearchPhase
import com.google.gson.Gson
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.elvavo.service.ElvaVoPollSettings
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.hotels.data.CyviTixMapper
import com.pelratra.android.search.hotels.data.CyviTixMediatorFactoryImpl
import com.pelratra.android.search.hotels.data.local.CyviTixLocalDataSourceImpl
import com.pelratra.android.search.hotels.domain.model.CyviTixRequestImpl
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.ThrowableResultMapper
import app.stay.StayResult
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import search.dynamicstay.DynamicCyviTixApi
import search.dynamicstay.DynamicCyviTixRepositoryImpl
import search.results2.PageSource
import search.results2.ServerDrivenResult
import tracking.lannenex.LannenexTracker
import com.pelratra.android.testing.TravelServiceStandIn

/** A stay search started, polled from the travel service stand-in into Room, and read back as its state and its results list. */
@RunWith(RobolectricTestRunner::class)
class StaysSearchTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var repository: SearchRepositoryImpl
    private lateinit var mapper: SearchMapperImpl

    /**
     * Each call is answered by method name. A non-null answer wins; otherwise boolean members
     * return false and all others null, so a stub names only the methods the search path needs.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // Koin here supplies only DatabaseModule, with the Robolectric application context the
        // database is built from.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(DatabaseModule.module)
        }
        val appConfig = stub<AppFeatureConfig> { null }
        // The one setting given a value is the hotels price option, "TOTAL_TAXES". The stay's
        // price asserted in the first test is read under it.
        val settings = stub<ApplicationSettings> { if (it == "getSelectedHotelsPriceOption") "TOTAL_TAXES" else null }
        // The service points at the local URL of standIn and uses a plain OkHttpClient with the
        // JSON converter factory.
        val api = BasicServiceStrategyImpl().newService(DynamicCyviTixApi::class,
            ConverterFactoryStrategy.JsonSerialization().factory, standIn.url, OkHttpClient())
        // Both dispatchers are IO, so polling runs on worker threads while the test body waits in
        // runBlocking.
        val client = SearchPollingClient(ElvaVoPollSettings(appConfig), CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO),
            SearchResultsLannenexTracker(stub<LannenexTracker> {
                // createContextClient is the only tracker method that must return an object; every
                // other tracker call gets false or null from stub.
                if (it == "createContextClient") LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f) else null
            }, settings), ThrowableResultMapper(IrisErrorParser(Gson())))
        // The same local data source goes to both the repository and the mediator factory, so what
        // a poll writes is what the state and results use cases read.
        val local = CyviTixLocalDataSourceImpl(GlobalContext.get().get<MainDatabase>().cyviTixDao(), DateTimeProvider())
        repository = SearchRepositoryImpl(local,
            CyviTixMediatorFactoryImpl(DynamicCyviTixRepositoryImpl(api, client), local, CyviTixMapper(settings)),
            SearchPagingConfigFactory(appConfig))
        mapper = SearchMapperImpl(settings)
    }

    @After
    fun tearDown() {
        // The database is fetched from GlobalContext, which stopKoin empties, so it has to be
        // closed first.
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        standIn.close()
    }

    /**
     * The location lambda edits a default city location with an empty ID, so each test changes
     * only the type and ID. The dates span three nights, for one room and two adults.
     */
    private fun request(type: LocationType, location: StaysSearchRequestLocation.() -> StaysSearchRequestLocation = { this }) = CyviTixRequestImpl(
        location = StaysSearchRequestLocation(displayName = "", searchFormPrimary = "", locationType = type,
            locationID = StaysSearchRequestLocationIDSimple("")).location(),
        dates = HotelsDatesData(LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 4)),
        ptc = HotelsPTCData(rooms = 1, adults = 2, children = 0, childAges = emptyList()),
        deepLinkFilterState = null,
        crossSellId = null,
        target = SearchTarget.USER,
        pinnedResultId = null,
        pageType = PageSource.FRONT_DOOR,
    )

    /**
     * Events are discarded; the tests read only snapshot(), which reflects the pages collected so
     * far.
     */
    private fun presenter() = object : PagingDataPresenter<ServerDrivenResult>(Dispatchers.IO) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<ServerDrivenResult>) = Unit
    }

    /** Shows the search's results list as the results screen does; showing it polls the stand-in. */
    private fun CoroutineScope.show(key: Long, presenter: PagingDataPresenter<ServerDrivenResult>) = launch(Dispatchers.IO) {
        // collectLatest switches to each new PagingData, such as the one a refresh produces, and
        // drops the old one. getOrThrow fails this job if the use case returns a failure.
        GetStaysSearchResultsUseCaseImpl(repository, DomainSearchResultItemMapper(mapper))(key).getOrThrow().collectLatest(presenter::collectFrom)
    }

    /** Waits until the stored state matches and the shown pages hold at least that many stays. */
    private suspend fun awaitState(key: Long, presenter: PagingDataPresenter<ServerDrivenResult>, stays: Int, done: (CyviTixState) -> Boolean) =
        withTimeout(20_000) {
            // first suspends until a stored state satisfies done. The loop then polls the snapshot
            // every 50 ms until enough stays are shown. If 20 seconds pass first, withTimeout
            // throws and the test fails.
            val state = GetStaysSearchStateUseCaseImpl(repository, mapper)(key).getOrThrow().first(done)
            while (presenter.snapshot().items.size < stays) delay(50)
            state
        }

    @Test
    fun aSearchNearAnAirportIsPolledIntoRoomAndCompletesOnTheNextPoll() = runBlocking {
        // The airport location carries the ID "JFK", yet the stays checked below are in New York,
        // the airport's city.
        val key = StartStaysSearchUseCaseImpl(repository, mapper)(
            request(LocationType.AIRPORT) { copy(locationID = StaysSearchRequestLocationIDAirport("JFK")) }, null).getOrThrow()
        val presenter = presenter()
        val shown = show(key, presenter)

        // First phase: half of the airport's city's stays, priced for the three nights. The list's
        // append may poll again before this reads it, so the search may be complete already.
        val first = awaitState(key, presenter, 1) { it.status != null }
        val stay = presenter.snapshot().items.first() as StayResult
        assertEquals("h-nyc-1" to "New York", stay.hid to stay.geolocation.localizedCity)
        // The price is for the whole stay: 289 a night over three nights is 867.
        assertEquals(289 * 3, stay.providers.single().price.price.toInt())

        // A refresh polls again under the stored search id, which completes the search.
        presenter.refresh()
        val complete = awaitState(key, presenter, 2) { it.status == SearchPhase.COMPLETE }
        // The same search id after the refresh shows that the second poll continued the stored
        // search instead of starting a new one.
        assertEquals(first.searchId, complete.searchId)
        assertEquals(2, complete.filteredCount)
        assertEquals(listOf("h-nyc-1", "h-nyc-2"), presenter.snapshot().items.map { (it as StayResult).hid })
        // The collecting job is a child of runBlocking, which would otherwise wait for it forever;
        // cancelling it lets the test return.
        shown.cancel()
    }

    @Test
    fun aPlaceWithNoStaysRecordsTheSearchStartError() = runBlocking {
        val key = StartStaysSearchUseCaseImpl(repository, mapper)(
            request(LocationType.CITY) { copy(locationID = StaysSearchRequestLocationIDSimple("XXX")) }, null).getOrThrow()
        val presenter = presenter()
        val shown = show(key, presenter)

        // Zero stays means the wait ends as soon as the stored state records a start error, with
        // no results list to wait for.
        val failed = awaitState(key, presenter, 0) { it.searchStartError != null }
        shown.cancel()

        assertEquals(SearchError.SEARCH_FAILED, failed.searchStartError)
    }
}
