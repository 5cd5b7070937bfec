package com.pelratra.android.search.flight.data

import app.di.FlightStreamingModule
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import com.google.gson.Gson
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.CoreKoinModule
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.service.ElvaVoPollSettings
import com.pelratra.android.elvavo.service.flight.FlightSearchRequestMapper
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.flight.FlightSearchApiModule
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.SortOption
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.ThrowableResultMapper
import flight.search.mapping.FlightResultMapper
import flight.search.mapping.SearchRequestMapper
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import search.poll.PollState
import search.poll.SearchStatus
import search.results2.PageSource
import tracking.lannenex.LannenexTracker

/** A flight search form's request polled through the app's v1 poll mappers (Koin modules) against the travel service stand-in. */
@RunWith(RobolectricTestRunner::class)
class IrisFlightSearchPollTest {

    private lateinit var standIn: TravelServiceStandIn

    /**
     * Dynamic proxy for T: answer gets the method name, and when it returns null the call answers
     * false for a primitive boolean return and null otherwise.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        startKoin {
            modules(CoreKoinModule.module, FlightSearchDataModule.module, FlightStreamingModule.module, module {
                single<AppFeatureConfig> { stub() }
                single<ApplicationSettings> { stub() }
                // Answers USD for getSelectedCurrencyCode and null or false for every other
                // method.
                single<CurrencyRepository> { stub { if (it == "getSelectedCurrencyCode") "USD" else null } }
                // Answers PERSON_TAXES to every call, whatever the method.
                single<FlightsPriceOptionSource> { stub { PriceDisplayMode.PERSON_TAXES } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        standIn.close()
    }

    /**
     * The display name, form label and airport code are all the given code.
     */
    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    private fun search(to: String): List<PollState<GenericFlightPollResponse>> {
        // One adult, economy, a single leg from BOS on an exact date, opened from the front door
        // page.
        val form = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY,
            listOf(StreamingFlightSearchRequestLeg(airport("BOS"), airport(to), LocalDate.of(2027, 3, 1), DatePickerFlexibleDateOption.EXACT)),
            PageSource.FRONT_DOOR)
        // The NetworkConfig stub answers every call with a new OkHttpClient; Gson comes from the
        // Koin graph.
        val service = FlightSearchApiModule().flightSearchApi(stub<NetworkConfig> { OkHttpClient() }, standIn.services(), get(Gson::class.java))
        val resultMapper = get<FlightResultMapper>(FlightResultMapper::class.java)
        // The tracker stub gives a real context client to createContextClient and null to
        // everything else.
        val pollingClient = SearchPollingClient(ElvaVoPollSettings(stub()), CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO),
            SearchResultsLannenexTracker(stub<LannenexTracker> { if (it == "createContextClient") LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f) else null },
                stub<ApplicationSettings>()), get(ThrowableResultMapper::class.java))
        // The data source and the incremental handler share one result mapper.
        val provider = IrisFlightSearchProvider(pollingClient,
            IrisFlightSearchDataSource(service, resultMapper, get(SearchRequestMapper::class.java)), FlightSearchIncrementalHandler(resultMapper))
        // toList().blockingGet() waits until the stream completes and returns every poll state in
        // order.
        return provider.search(get<FlightSearchRequestMapper>(FlightSearchRequestMapper::class.java).map(form)).toList().blockingGet()
    }

    @Test
    fun aFormSearchIsPolledUntilCompleteAndSortedByPrice() {
        val states = search("JFK")

        assertEquals(2, states.size)
        val first = (states[0] as PollState.PollSuccess).response
        val last = (states[1] as PollState.PollSuccess).response
        assertEquals(SearchStatus.FirstPhase, first.searchStatus)
        assertEquals(SearchStatus.Complete, last.searchStatus)
        // The second poll carried the search id of the first.
        assertEquals(first.searchId, last.searchId)
        // The complete phase holds more results than the first phase.
        assertTrue(first.results.size < last.results.size)
        val flight = last.results.first()
        assertEquals("BOS" to "JFK", flight.legs.single().origin?.code to flight.legs.single().destination?.code)
        // For one adult the per-person price equals the total price.
        assertEquals(flight.price, flight.totalPrice)
        // The price sort is a list of indexes into results; mapped to their prices, it must
        // already be in ascending order.
        val byPrice = last.sortMap.getValue(SortOption.PRICE).map { last.results[it].price }
        assertEquals(byPrice.sorted(), byPrice)
        // The price sort also covers every result, not just some.
        assertEquals(last.results.size, byPrice.size)
    }

    @Test
    fun anUnknownAirportEndsTheSearchWithAFailure() {
        val states = search("XXX")

        // single() also requires that exactly one state was emitted.
        assertTrue(states.single() is PollState.Failure)
    }
}
