/*
 * Starts Koin with the car search module, a test module built around a TravelServiceStandIn, and
 * an inline module that supplies the polling client, filter helpers and stubbed filter-reapply
 * parts. It then runs one streaming car search and asks for the details of one of its results,
 * once for a held result and once for an id the search lacks. The order of setup matters: the
 * TravelServiceStandIn must exist before carSearchTestModule takes it. On teardown, Koin is
 * stopped before the TravelServiceStandIn is closed.
 */
package com.pelratra.android.elvavo.service.car

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.carSearchModule
import app.dralevik.DefaultDraleVikCollator
import app.dralevik.DraleVikCollator
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import carsearch.SearchSort
import com.google.gson.Gson
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.android.elvavo.filterreapply.FilterReapplyRepository
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.results.details.car.CarDetailsService
import com.pelratra.android.elvavo.results.filters.car.CarFilterQueryBuilder
import com.pelratra.android.elvavo.service.car.iris.IrisCarSearchResultMapper
import com.pelratra.android.elvavo.service.car.iris.details.CarDetailsClientFactory as IrisCarDetailsClientFactory
import com.pelratra.android.elvavo.service.car.iris.details.CarSearchDetailsIrisClient
import com.pelratra.android.preferences.DebugResultsFilterProvider
import com.pelratra.android.search.cars.data.iris.IrisCarSearchService
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchClient
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.carSearchTestModule
import com.pelratra.android.testing.stub
import com.pelratra.core.coroutines.CoroutineDispatchers
import cars.streaming.mapping.StreamingCarSearchMapper
import core.error.SearchErrorMapper
import core.error.ThrowableResultMapper
import filter.selection.FilterStateBuilder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulersProvider
import search.results2.PageSource

/**
 * The details of a car result as the car module joins the details clients: with the Iris details
 * flag off the factory hands the v8 fetcher, which asks the travel service stand-in's details call
 * for the result and maps its answer (the agency's offer for the rental) into a success state; a
 * result the search does not hold comes back as a failed details answer.
 */
@RunWith(RobolectricTestRunner::class)
class CarDetailsFetchTest {

    /**
     * Created anew in start() for each test, because both the Koin test module and the details
     * service are built from it.
     */
    private lateinit var standIn: TravelServiceStandIn

    private val newYork = CarSearchLocationParams.Builder().setDisplayName("New York").setSearchFormPrimary("New York").setCityId("NYC").build()
    /**
     * Pickup and drop-off are both New York at noon, three days apart; this gives the daysCount of
     * 3 and the three rental days asserted below.
     */
    private val request = StreamingCarSearchRequest(newYork, LocalDate.of(2027, 3, 1), LocalTime.NOON,
        newYork, LocalDate.of(2027, 3, 4), LocalTime.NOON, null, PageSource.FRONT_DOOR)

    @Before
    fun start() {
        // Set before startKoin, so the property is already in place when the modules' definitions
        // are first resolved.
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        startKoin {
            modules(
                carSearchModule,
                carSearchTestModule(standIn, context),
                module {
                    // The polling client gets IO for both its io and default dispatchers, a
                    // results tracker whose LannenexTracker stub answers createContextClient with
                    // a light-style context client, and an Iris error parser for failed responses.
                    single {
                        SearchPollingClient(get(), CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO),
                            SearchResultsLannenexTracker(stub<tracking.lannenex.LannenexTracker>("createContextClient" to
                                LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f)), stub<ApplicationSettings>()),
                            ThrowableResultMapper(IrisErrorParser(Gson())))
                    }
                    single { DebugResultsFilterProvider(get()) }
                    single<DraleVikCollator> { DefaultDraleVikCollator() }
                    single { SearchErrorMapper(get()) }
                    single { stub<FilterReapplyRepository>() }
                    single { stub<FilterReapplyController>() }
                },
            )
        }
    }

    @After
    fun stop() {
        // stopKoin must run after each test, because starting Koin again while a context is still
        // running throws.
        stopKoin()
        standIn.close()
    }

    /**
     * Resolves T from the global Koin context started in start(); it throws when no definition
     * matches.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun detailsOfAResultAreItsAgencysOfferForTheRental() {
        // Moves a not-started state to started with this request; blockingLast then waits for the
        // streaming search to complete and keeps its final state.
        val started = CarElvaVoState2.createNotStarted().onSearchStart(request, null, null, false)
        val state = get<IrisCarSearchClient>().startSearch(request, started).blockingLast()
        // single fails unless exactly one result in recommended order has the agency Empire Cars.
        val result = state.getFilteredSortedResults(SearchSort.RECOMMENDED).single { it.agency.name == "Empire Cars" }

        val context = ApplicationProvider.getApplicationContext<Context>()
        val mapper = CarDetailsMapperImpl(get<IrisCarSearchResultMapper>())
        // IO work runs on the Rx io pool and main-thread work runs at once on the calling thread,
        // so the blockingLast calls below never wait on an Android looper.
        val background = stub<SchedulersProvider>("io" to Schedulers.io(), "main" to Schedulers.trampoline())
        // The v8 fetcher reads details through a CarDetailsService created by the
        // TravelServiceStandIn, the same one the search talked to.
        val v8 = CarDetailsV8Fetcher(get(), background, standIn.service(CarDetailsService::class), CarFilterQueryBuilder(), mapper)
        // The cast narrows Koin's star-projected FilterStateBuilder to the car filter data and
        // selection types that the Iris client takes.
        val iris = CarSearchDetailsIrisClient(get<IrisCarSearchService>(), get<StreamingCarSearchMapper>(),
            get<FilterStateBuilder<*, *>>().let { @Suppress("UNCHECKED_CAST") (it as FilterStateBuilder<com.pelratra.android.search.cars.filter.CarFilterData, com.pelratra.android.search.cars.filter.CarsFilterSelections>) },
            CarDetailsStateFactory(mapper, context))
        val fetcher = IrisCarDetailsClientFactory(stub<AppFeatureConfig>(), v8, iris).create()

        // Details are requested with the search state's own id and currency; blockingLast keeps
        // the final emitted view state.
        val shown = fetcher.fetchCarDetails(state, state.searchId, result, state.currencyCode).blockingLast()
        assertEquals(CarSearchViewState.UiState.SUCCESS, shown.uiState)
        val details = shown.carDetailsResponse
        assertTrue(details.isSuccessful())
        assertEquals(result.resultId, details.resultId)
        assertEquals(3, details.daysCount)
        assertEquals("EWR", details.agency?.pickUpLocation?.airportCode)
        // single also checks that the details list exactly one provider.
        val offer = details.providers.single()
        assertEquals("Empire Cars", offer.name)
        // Three rental days at the agency's daily 58.
        assertEquals(0, BigDecimal("174").compareTo(offer.totalPrice))

        // Appending -withdrawn makes a result id the search does not hold; the fetch still
        // completes, with an unsuccessful details response rather than an error.
        val gone = fetcher.fetchCarDetails(state, state.searchId, result.copy(resultId = "${result.resultId}-withdrawn"), state.currencyCode).blockingLast()
        assertFalse(gone.carDetailsResponse.isSuccessful())
    }
}
