package com.pelratra.android.search.data.network

import app.json.JsonConfig
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import com.google.gson.Gson
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.elvavo.service.ElvaVoPollSettings
import com.pelratra.android.search.flight.data.network.dynamic.FlightPollingRepository
import com.pelratra.android.search.flight.data.network.dynamic.FlightSearchApi
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.ThrowableResultMapper
import flight.dynamic.models.AirportsLocation
import flight.dynamic.models.DynamicFlightPollRequest
import flight.dynamic.models.DynamicFlightSearchMetaData
import flight.dynamic.models.DynamicFlightUserSearchParams
import flight.dynamic.models.FlightCoreResultItem
import flight.dynamic.models.PassengerType
import flight.dynamic.models.RequestLeg
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.poll.PollState
import search.poll.SearchStatus
import tracking.lannenex.LannenexTracker
import com.pelratra.android.testing.TravelServiceStandIn

/** Starting a flight search and polling its result stream, through the app's classes against the travel service stand-in. */
@RunWith(RobolectricTestRunner::class)
class FlightSearchPollingTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var api: FlightSearchApi
    /**
     * Holds the first argument of each trackEvent call; JUnit makes a new test instance per test,
     * so it starts empty each time.
     */
    private val trackedEvents = mutableListOf<Any?>()

    @Before
    fun startStandIn() {
        standIn = TravelServiceStandIn()
        api = BasicServiceStrategyImpl().newService(FlightSearchApi::class,
            ConverterFactoryStrategy.JsonSerialization(JsonConfig.json).factory, standIn.url, OkHttpClient())
    }

    @After
    fun stopStandIn() {
        standIn.close()
    }

    /**
     * A dynamic proxy for interface T: every call is passed to answer with its method name and
     * arguments, and answer's value is what the call returns.
     */
    private inline fun <reified T> stub(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun searchIsPolledUntilCompleteCarryingItsSearchId() = runBlocking {
        val tracker = SearchResultsLannenexTracker(
            stub<LannenexTracker> { name, args ->
                if (name == "trackEvent") trackedEvents.add(args!![0])
                // Only createContextClient gets a real value; every other method, trackEvent
                // included, returns null.
                if (name == "createContextClient") LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f) else null
            },
            stub<ApplicationSettings> { _, _ -> null },
        )
        // The feature config answers null to every call, and both the io and default dispatchers
        // are Dispatchers.IO.
        val client = SearchPollingClient(ElvaVoPollSettings(stub<AppFeatureConfig> { _, _ -> null }),
            CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO), tracker, ThrowableResultMapper(IrisErrorParser(Gson())))
        val request = DynamicFlightPollRequest(
            userSearchParams = DynamicFlightUserSearchParams(
                legs = listOf(RequestLeg(AirportsLocation(listOf("BOS")), AirportsLocation(listOf("JFK")), "2027-03-01")),
                passengers = listOf(PassengerType.ADT, PassengerType.ADT),
            ),
            searchMetaData = DynamicFlightSearchMetaData(pageNumber = 1),
        )

        // toList suspends until the stream completes, so polls holds every poll of the search in
        // order.
        val polls = FlightPollingRepository(api, client).poll(request).toList()

        // First phase, then complete: the second poll went out with the search id of the first.
        assertEquals(2, polls.size)
        val first = (polls[0].result as PollState.PollSuccess).response
        val last = (polls[1].result as PollState.PollSuccess).response
        assertEquals(SearchStatus.FirstPhase, first.searchStatus)
        assertEquals(SearchStatus.Complete, last.searchStatus)
        // polls[1].request is the request that produced the second poll, so this checks that the
        // search id was carried over.
        assertEquals(first.searchId, polls[1].request.searchId)
        assertEquals(first.searchId, last.searchId)
        assertTrue(first.results.size < last.results.size)
        // Each trip flies BOS-JFK, priced for both travellers.
        val trip = last.results.first() as FlightCoreResultItem
        // A trip refers to its leg by id and the leg to its segment by id; getValue throws if
        // either id is missing from the response's maps.
        val segment = last.segments.getValue(last.legs.getValue(trip.legs.single().id).segments.single().id)
        assertEquals("BOS" to "JFK", segment.origin to segment.destination)
        val option = trip.bookingOptions.single()
        // Two adult travellers: a display price of 100.0, for example, must give a total of 200.0,
        // within 0.001.
        assertEquals(option.displayPrice.price * 2, option.fees.totalPrice.price, 0.001)
        // Search started and search complete are each tracked once.
        assertEquals(2, trackedEvents.size)
    }

    @Test
    fun anUnknownAirportEndsTheStreamWithAFailure() = runBlocking {
        // Here the tracker answers null to everything, as no tracked events are checked.
        val client = SearchPollingClient(ElvaVoPollSettings(stub<AppFeatureConfig> { _, _ -> null }),
            CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO),
            SearchResultsLannenexTracker(stub<LannenexTracker> { _, _ -> null }, stub<ApplicationSettings> { _, _ -> null }),
            ThrowableResultMapper(IrisErrorParser(Gson())))
        val request = DynamicFlightPollRequest(
            userSearchParams = DynamicFlightUserSearchParams(
                legs = listOf(RequestLeg(AirportsLocation(listOf("BOS")), AirportsLocation(listOf("XXX")), "2027-03-01")),
                passengers = listOf(PassengerType.ADT),
            ),
            searchMetaData = DynamicFlightSearchMetaData(pageNumber = 1),
        )

        val polls = FlightPollingRepository(api, client).poll(request).toList()

        assertEquals(1, polls.size)
        // The one poll is a failure rather than a success.
        assertTrue(polls.single().result is PollState.Failure)
    }
}
