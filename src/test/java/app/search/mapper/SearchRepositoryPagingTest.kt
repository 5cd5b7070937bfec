package app.search.mapper

import android.content.Context
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import app.datetime.DateTimeProvider
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import app.stay.SearchPhase
import app.stay.StayResult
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
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchResultsUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchStateUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.StartStaysSearchUseCaseImpl
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.ThrowableResultMapper
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A stay search's results list, one stay a page, loads the second page from the travel service stand-in as the list reaches its end. */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryPagingTest {

    private val standIn = TravelServiceStandIn()

    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @After
    fun tearDown() {
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        standIn.close()
    }

    @Test
    fun theListsEndLoadsTheNextPageOfResults() = runBlocking {
        System.setProperty("isUnitTest", "true")
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(DatabaseModule.module)
        }
        val appConfig = stub<AppFeatureConfig> { if (it == "Feature_Iris_Stays_Page_Size") 1 else null }
        val settings = stub<ApplicationSettings> { if (it == "getSelectedHotelsPriceOption") "TOTAL_TAXES" else null }
        // The pages the list asks the stand-in for, in order.
        val pages = Collections.synchronizedList(mutableListOf<Int>())
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            Regex("\"pageNumber\":(\\d+)").find(body)?.let { pages += it.groupValues[1].toInt() }
            chain.proceed(chain.request())
        }.build()
        val api = BasicServiceStrategyImpl().newService(DynamicCyviTixApi::class,
            ConverterFactoryStrategy.JsonSerialization().factory, standIn.url, http)
        val client = SearchPollingClient(ElvaVoPollSettings(appConfig), CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO),
            SearchResultsLannenexTracker(stub<LannenexTracker> {
                if (it == "createContextClient") LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f) else null
            }, settings), ThrowableResultMapper(IrisErrorParser(Gson())))
        val local = CyviTixLocalDataSourceImpl(GlobalContext.get().get<MainDatabase>().cyviTixDao(), DateTimeProvider())
        val repository = SearchRepositoryImpl(local,
            CyviTixMediatorFactoryImpl(DynamicCyviTixRepositoryImpl(api, client), local, CyviTixMapper(settings)),
            SearchPagingConfigFactory(appConfig))
        val mapper = SearchMapperImpl(settings)

        val key = StartStaysSearchUseCaseImpl(repository, mapper)(CyviTixRequestImpl(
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
            GetStaysSearchResultsUseCaseImpl(repository, DomainSearchResultItemMapper(mapper))(key).getOrThrow().collectLatest(presenter::collectFrom)
        }
        val state = GetStaysSearchStateUseCaseImpl(repository, mapper)(key).getOrThrow()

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
        assertEquals(1, pages.last())
        assertEquals(listOf(0, 1), pages.drop(pages.lastIndexOf(0)))
    }
}
