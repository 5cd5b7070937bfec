package com.pelratra.android.search.common.history.repository

import app.json.JsonConfig
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.search.common.history.model.AccountHistoryFlightSearch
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

    @Test
    fun aStartedSearchIsInTheHistoryUntilDeleted() = runBlocking {
        val client = standIn.deviceSessionClient("history-device")
        val flights = BasicServiceStrategyImpl().newService(FlightSearchApi::class,
            ConverterFactoryStrategy.JsonSerialization(JsonConfig.json).factory, standIn.url, client)
        val started = flights.poll(DynamicFlightPollRequest(
            userSearchParams = DynamicFlightUserSearchParams(
                legs = listOf(RequestLeg(AirportsLocation(listOf("BOS")), AirportsLocation(listOf("JFK")), "2027-03-01")),
                passengers = listOf(PassengerType.ADT),
            ),
            searchMetaData = DynamicFlightSearchMetaData(pageNumber = 1),
        ))
        val repository = AccountHistoryRepositoryImpl(SearchApiModule().providesSearchHistoryApi(standIn.services(client)),
            CoroutineDispatchers(default = Dispatchers.Unconfined))

        val search = repository.getSearchHistory().getOrThrow().single() as AccountHistoryFlightSearch
        assertEquals(started.searchId, search.searchId)
        val leg = search.legs.single()
        assertEquals("BOS" to "JFK", leg.origin?.location?.airportCode to leg.destination?.location?.airportCode)
        assertEquals(LocalDate.of(2027, 3, 1), leg.departureDate)

        assertTrue(repository.deleteSearchHistory(search).isSuccess)
        assertTrue(repository.getSearchHistory().getOrThrow().isEmpty())
        // A second delete of the same search fails: the service no longer has it.
        assertTrue(repository.deleteSearchHistory(search).isFailure)
    }
}
