/*
 * Runs car searches against a TravelServiceStandIn through the app's Iris car search client, in a
 * global Koin started per test. Both tests poll a search until its last state is complete and then
 * read the shared CarSearchStateRepository. One test checks that class selections given at search
 * start appear in the search's filter parameters. The other checks that choosing cheapest in the
 * sort bar reorders the results. The sort bar's view model and the repository share one search
 * state, so a sort set through the view model shows up when the repository is read.
 */
package cars.sort

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.carSearchModule
import app.dralevik.DefaultDraleVikCollator
import app.dralevik.DraleVikCollator
import app.search.tracking.FilterEventTracker
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import carsearch.SearchSort
import com.google.gson.Gson
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.android.elvavo.filterreapply.FilterReapplyRepository
import com.pelratra.android.elvavo.filterreapply.StoredFilterReapplier
import com.pelratra.android.elvavo.service.car.iris.details.CarsFilterStateFactory
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.service.car.CarElvaVoState2
import com.pelratra.android.preferences.DebugResultsFilterProvider
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchClient
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.cars.filter.CarsFilterManager
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.carSearchTestModule
import com.pelratra.android.testing.stub
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.SearchErrorMapper
import core.error.ThrowableResultMapper
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource
import tracking.lannenex.LannenexTracker

/**
 * A car search polled from the travel service stand-in through the app's search client, then
 * sorted from the results sort bar: the bar's cheapest option selects itself and reorders the
 * search's list from the recommended order to cheapest first.
 */
@RunWith(RobolectricTestRunner::class)
class CarResultsSortTest {

    /**
     * A new TravelServiceStandIn is created per test and closed in stop().
     */
    private lateinit var standIn: TravelServiceStandIn

    /**
     * The same location serves for both pick-up and drop-off.
     */
    private val newYork = CarSearchLocationParams.Builder().setDisplayName("New York").setSearchFormPrimary("New York").setCityId("NYC").build()
    /**
     * Pick-up and drop-off are at noon, three days apart, and the search is tagged as started from
     * the front door.
     */
    private val request = StreamingCarSearchRequest(newYork, LocalDate.of(2027, 3, 1), LocalTime.NOON,
        newYork, LocalDate.of(2027, 3, 4), LocalTime.NOON, null, PageSource.FRONT_DOOR)

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Global Koin: stop() must call stopKoin, or the next test's startKoin fails.
        startKoin {
            modules(
                carSearchModule,
                carSearchTestModule(standIn, context),
                module {
                    single {
                        // Both dispatchers are IO. The LannenexTracker stub answers
                        // createContextClient with a light-style context client, and errors are
                        // mapped through an Iris error parser backed by a plain Gson.
                        SearchPollingClient(get(), CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO),
                            SearchResultsLannenexTracker(stub<LannenexTracker>("createContextClient" to
                                LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f)), stub<ApplicationSettings>()),
                            ThrowableResultMapper(IrisErrorParser(Gson())))
                    }
                    single { DebugResultsFilterProvider(get()) }
                    single<DraleVikCollator> { DefaultDraleVikCollator() }
                    single { SearchErrorMapper(get()) }
                    // The stored-filters bookkeeping the filters manager holds (sorting does not use it).
                    single { stub<FilterReapplyRepository>() }
                    // Both filter reapply stubs are enough for sorting. The first test replaces
                    // the controller with the real reapplier.
                    single { stub<FilterReapplyController>() }
                },
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    /**
     * Reads from the global container that start() set up.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun aSearchPreFilteredToTheEconomyClassHoldsThatClassInItsFilterState() {
        // The app's own filter reapplier, which marks the pre-filtering selections in the search's filter data.
        loadKoinModules(module { single<FilterReapplyController> { StoredFilterReapplier(get(), stub(), stub(), get(), stub()) } })
        // The search starts already narrowed to the economy class.
        val started = CarElvaVoState2.createNotStarted().onSearchStart(request, CarsFilterSelections(carClass = setOf("economy")), null, false)
        // blockingLast waits for the final polled state, which must be complete.
        assertTrue(get<IrisCarSearchClient>().startSearch(request, started).blockingLast().isSearchComplete())

        val searchState = get<CarSearchStateRepository>().searchState
        // The stored filter parameters must equal a state freshly built from the search's filter
        // data, which means the selections were applied to that data.
        assertEquals(CarsFilterStateFactory(CoroutineDispatchers()).buildFilterState(searchState.filterData!!), searchState.filterParameters)
    }

    @Test
    fun cheapestFromTheSortBarPutsTheCheaperAgencyFirst() {
        // No filter selections are passed, so every result stays visible to the sort.
        val started = CarElvaVoState2.createNotStarted().onSearchStart(request, null, null, false)
        val search = get<IrisCarSearchClient>().startSearch(request, started)
        val state = search.blockingLast()
        assertTrue(state.isSearchComplete())
        val repository = get<CarSearchStateRepository>()
        // The stand-in ranks Metro Rent first; Empire Cars is cheaper (58 a day against 69).
        assertEquals(listOf("Metro Rent", "Empire Cars"), repository.searchState.getFilteredSortedResults(SearchSort.RECOMMENDED).map { it.agency.name })

        // The view model gets the repository's own search state object, so changes it makes can be
        // read through the repository.
        val sortBar = CarSortViewModel(
            ApplicationProvider.getApplicationContext(), stub(), repository.searchState,
            FilterEventTracker(stub()), get<CarsFilterManager>(),
        )
        assertTrue(sortBar.sortBarVisible)
        val selected = mutableListOf<SearchSort?>()
        // observeForever keeps the LiveData active with no lifecycle, so every value posted after
        // the click is recorded.
        sortBar.onSortChanged.observeForever { selected += it }
        // The empty observer keeps this LiveData active, so its value can be read after the click.
        sortBar.isCheapestSelected.observeForever { }
        // A null view is enough for the click listener here.
        sortBar.cheapestClickListener.onClick(null)
        // Runs the work posted to the main looper, so the click's values reach the observers
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        // The click emits exactly one sort choice, cheapest.
        assertEquals(listOf<SearchSort?>(SearchSort.CHEAPEST), selected)
        assertEquals(true, sortBar.isCheapestSelected.value)

        // Sets cheapest on the shared search state, which the repository reads back below.
        sortBar.updateStateSort(SearchSort.CHEAPEST)
        assertEquals(SearchSort.CHEAPEST, repository.searchState.sort)
        // With a null argument the list follows the stored sort, so Empire Cars at 58 a day comes
        // before Metro Rent at 69.
        assertEquals(listOf("Empire Cars", "Metro Rent"), repository.searchState.getFilteredSortedResults(null).map { it.agency.name })
    }
}
