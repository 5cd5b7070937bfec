package com.pelratra.android.search.common.history.repository

import app.json.JsonConfig
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.search.common.history.model.AccountHistoryFlightSearch
import com.pelratra.android.search.common.history.model.AccountHistoryPackageSearch
import com.pelratra.android.search.flight.data.network.dynamic.FlightSearchApi
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import flight.dynamic.models.AirportsLocation
import flight.dynamic.models.DynamicFlightPollRequest
import flight.dynamic.models.DynamicFlightSearchMetaData
import flight.dynamic.models.DynamicFlightUserSearchParams
import flight.dynamic.models.PassengerType
import flight.dynamic.models.RequestLeg
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.api.SearchApiModule

/** The session's search history, as the history screen's repository reads it from the travel service stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    /**
     * Replaced before every test and closed after it.
     */
    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
    }

    @After
    fun tearDown() {
        standIn.close()
    }

    /** Starts a one-way flight search through the app's flight search service; the stand-in keeps it in the session's history. */
    private suspend fun searchFlights(client: OkHttpClient, from: String, to: String, date: String) =
        BasicServiceStrategyImpl().newService(FlightSearchApi::class,
            ConverterFactoryStrategy.JsonSerialization(JsonConfig.json).factory, standIn.url, client)
            .poll(DynamicFlightPollRequest(
                userSearchParams = DynamicFlightUserSearchParams(
                    legs = listOf(RequestLeg(AirportsLocation(listOf(from)), AirportsLocation(listOf(to)), date)),
                    passengers = listOf(PassengerType.ADT),
                ),
                searchMetaData = DynamicFlightSearchMetaData(pageNumber = 1),
            ))

    /**
     * Built over the history API from standIn.services(client), so it reads the same session that
     * made the searches; the Unconfined dispatcher starts the repository's default-dispatcher work
     * on the runBlocking thread.
     */
    private fun repository(client: OkHttpClient) = AccountHistoryRepositoryImpl(
        SearchApiModule().providesSearchHistoryApi(standIn.services(client)), CoroutineDispatchers(default = Dispatchers.Unconfined))

    @Test
    fun aStartedSearchIsInTheHistoryUntilDeleted() = runBlocking {
        // Each test names its own device session, so its history holds only the searches made
        // here.
        val client = standIn.deviceSessionClient("history-device")
        val started = searchFlights(client, "BOS", "JFK", "2027-03-01")
        val repository = repository(client)

        // single() throws unless exactly one entry is in the history, and the cast throws unless
        // it is a flight entry.
        val search = repository.getSearchHistory().getOrThrow().single() as AccountHistoryFlightSearch
        assertEquals(started.searchId, search.searchId)
        val leg = search.legs.single()
        assertEquals("BOS" to "JFK", leg.origin?.location?.airportCode to leg.destination?.location?.airportCode)
        // The date sent as the text 2027-03-01 comes back as a LocalDate.
        assertEquals(LocalDate.of(2027, 3, 1), leg.departureDate)

        assertTrue(repository.deleteSearchHistory(search).isSuccess)
        assertTrue(repository.getSearchHistory().getOrThrow().isEmpty())
        // A second delete of the same search fails: the service no longer has it.
        assertTrue(repository.deleteSearchHistory(search).isFailure)
    }

    @Test
    fun packageSearchesJoinTheOtherSearchesNewestFirstAndAreDeletedAsPackages() = runBlocking {
        val client = standIn.deviceSessionClient("history-packages")
        val flight = searchFlights(client, "BOS", "JFK", "2027-03-01")
        // Puts time between the two searches so the package search is strictly newer, which the
        // order checked below relies on.
        Thread.sleep(5)
        // The package results page that the package results screen loads records its search.
        client.newCall(Request.Builder().url(standIn.url + "packages/Paris-ZPAR/2027-04-01/2027-04-08/-1,-1/2/0,0,0/BOS").build())
            .execute().close()
        val repository = repository(client)

        val history = repository.getSearchHistory().getOrThrow()
        // The packages come from their own call, and the newer package search still comes first.
        assertTrue(history[0] is AccountHistoryPackageSearch)
        assertEquals(flight.searchId, (history[1] as AccountHistoryFlightSearch).searchId)
        // Two entries: the package search at index 0 and the flight search at index 1.
        assertEquals(2, history.size)

        assertTrue(repository.deleteSearchHistory(history[0]).isSuccess)
        // Only the flight search is left after deleting the package entry.
        assertEquals(listOf(flight.searchId), repository.getSearchHistory().getOrThrow().map { it.searchId })
    }
}
