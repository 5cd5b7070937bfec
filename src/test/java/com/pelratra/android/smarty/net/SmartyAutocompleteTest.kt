package com.pelratra.android.smarty.net

import com.pelratra.android.common.smarty.data.SmartyMapper
import com.pelratra.android.common.smarty.data.SmartyRepository
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.smarty.SmartyFlightAction
import com.pelratra.android.smarty.SmartyFlightIntentReader
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultCity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import server.ServerConfigProvider
import smarty.api.SmartyApiRequestData
import smarty.api.SmartyType
import smartyitem.SmartyItem
import java.lang.reflect.Proxy
import com.pelratra.android.testing.TravelServiceStandIn

/** Place autocomplete through the app's classes against the travel service stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class SmartyAutocompleteTest {

    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun startStandIn() {
        standIn = TravelServiceStandIn()
        val port = standIn.port
        val services = standIn.services()
        // selectedServer returns a Server with country code "US", and every other provider method
        // returns null.
        val servers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServerConfigProvider::class.java)) { _, method, _ ->
            if (method.name == "selectedServer") Server(countryCode = "US") else null
        } as ServerConfigProvider
        // The global context cannot be started twice, so stopStandIn must stop it before the next
        // test starts.
        startKoin { modules(module { single<ApiServicesFactory> { services }; single<ServerConfigProvider> { servers } }) }
    }

    @After
    fun stopStandIn() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun staySheetFindsHotelsByName() = runBlocking {
        // The query "harb" matches three hotels. List equality checks their order as well as their
        // ids and names.
        val items = SmartyRepository(DefaultSmartyService(), SmartyMapper())
            .request(SmartyApiRequestData(query = "harb", smartyType = SmartyType.HotelNamesAndBrands))

        assertEquals(
            listOf(
                SmartyItem.Hotel("h-nyc-2", "Harbor View Inn"),
                SmartyItem.Hotel("h-bos-2", "Harborside Lodge"),
                SmartyItem.Hotel("h-syd-1", "Harbour Bridge Hotel"),
            ),
            items,
        )
    }

    @Test
    fun eachKindKeepsItsOwnResultTypes() {
        val controller = SmartyController(SmartyKind.FLIGHT_V2)
        // blockingGet waits for the Single. filterResults then keeps only the result types that
        // belong to FLIGHT_V2.
        val results = controller.filterResults(controller.startRequest("bos", null).blockingGet())

        assertTrue(results.isNotEmpty())
        assertEquals("BOS", (results.first() as SmartyResultAirport).airportCode)
        assertTrue(results.all { it is SmartyResultAirport })

        // The stays kind's answer holds cities; a hotel-name kind keeps none of them.
        val cities = SmartyController(SmartyKind.HOTEL_V2).startRequest("new york", null).blockingGet()
        assertTrue(cities.any { it is SmartyResultCity })
        // The HOTEL_V2 answer is filtered by a controller of another kind, HOTEL_NAMES_AND_BRANDS,
        // which drops every city.
        assertTrue(SmartyController(SmartyKind.HOTEL_NAMES_AND_BRANDS).filterResults(cities).none { it is SmartyResultCity })
    }

    @Test
    fun aPickedAirportGoesBackToTheFlightForm() {
        val airport = SmartyController(SmartyKind.FLIGHT_V2).startRequest("bos", null).blockingGet().first() as SmartyResultAirport
        // The result intent is built from the airport and flags, then read back as the flight form
        // reads it. The cast fails if it reads as another action.
        val picked = SmartyFlightIntentReader().read(SmartyResultIntents.createSmartyItemResult(airport, true, 0, false))
            as SmartyFlightAction.UpdateAirportAction

        assertEquals("BOS", picked.airport.airportCode)
        assertTrue(picked.airport.isIncludeNearbyAirports)
        // The explore choice carries no place: the form opens explore with the request instead.
        val explore = ExploreRequest(airportCode = "BOS")
        // The explore result carries only the request, and reading it must give an action equal to
        // one built from that same request.
        assertEquals(
            SmartyFlightAction.OpenExploreAction(explore),
            SmartyFlightIntentReader().read(SmartyResultIntents.createExploreResult(SmartyResultIntents.createExploreRequestResult(explore))),
        )
    }
}
