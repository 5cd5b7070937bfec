/*
 * Checks the two mappers of PriceCheckResponse: toStreamingFlightSearchRequest and
 * toFlightFormContext. Before each test Koin holds AppFeatureConfig and ApplicationSettings
 * proxies whose boolean methods answer false and all other methods null, and after each it is
 * stopped. read builds a response with one leg and two optional dates, so each case changes only
 * which airports and dates are present. Both tests use the same two airports and the same two
 * dates.
 */
package com.pelratra.android.pricecheck

import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import pricecheckmodel.PriceCheckAirport
import pricecheckmodel.PriceCheckLeg
import pricecheckmodel.PriceCheckResponse
import pricecheckmodel.PriceCheckSearchQuery

/**
 * The flight read from a picture turned into the search it starts and the form it opens: a return
 * date makes a round trip back to the origin, a missing airport or date starts no search.
 */
@RunWith(RobolectricTestRunner::class)
class PriceCheckMappersTest {

    /** Every boolean setting or feature flag is off (the passenger counts' legacy rules). */
    private inline fun <reified T> allOff(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    @Before
    fun setUp() {
        // Both settings come from allOff, so every flag or setting read during mapping is off.
        startKoin { modules(module { single<AppFeatureConfig> { allOff() }; single<ApplicationSettings> { allOff() } }) }
    }

    @After
    fun tearDown() {
        // startKoin fails while a graph is already started, so each test must stop its own.
        stopKoin()
    }

    /**
     * Only the airport codes and Boston's display name are checked below.
     */
    private val boston = PriceCheckAirport("BOS", "14", "Boston", "America/New_York")
    private val lisbon = PriceCheckAirport("LIS", "27", "Lisbon", "Europe/Lisbon")
    /**
     * The return date is a week after departure.
     */
    private val out = LocalDate.of(2027, 3, 4)
    private val back = LocalDate.of(2027, 3, 11)

    /**
     * A null airport or date stands for a field the picture reading did not find.
     */
    private fun read(origin: PriceCheckAirport?, destination: PriceCheckAirport?, departure: LocalDate?, returning: LocalDate?) =
        PriceCheckResponse(priceCheckSearchQuery = PriceCheckSearchQuery(PriceCheckLeg(origin, destination), departure, returning))

    @Test
    fun theReadFlightGivesItsSearch() {
        // Two airports and two dates give two legs, the second reversed.
        val roundTrip = read(boston, lisbon, out, back).toStreamingFlightSearchRequest()!!.legs
        assertEquals(listOf("BOS" to "LIS", "LIS" to "BOS"), roundTrip.map { it.origin.airportCode to it.destination.airportCode })
        assertEquals(listOf(out, back), roundTrip.map { it.departureDate })
        // The set holds one value only if every leg has the same flex, here EXACT.
        assertEquals(setOf(DatePickerFlexibleDateOption.EXACT), roundTrip.map { it.departureFlex }.toSet())

        // No return date gives a single outward leg.
        val oneWay = read(boston, lisbon, out, null).toStreamingFlightSearchRequest()!!.legs
        assertEquals(listOf("BOS" to "LIS"), oneWay.map { it.origin.airportCode to it.destination.airportCode })
        // single() also fails unless there is exactly one leg.
        assertEquals("Boston", oneWay.single().origin.displayName)

        // A missing departure gives no search even with a return date, and so does a missing
        // destination.
        assertNull(read(boston, lisbon, null, back).toStreamingFlightSearchRequest())
        assertNull(read(boston, null, out, back).toStreamingFlightSearchRequest())
    }

    @Test
    fun theReadAirportsFillTheForm() {
        // With both airports the form is filled.
        val filled = read(boston, lisbon, out, null).toFlightFormContext(null) as FlightSearchFormContext.FillForm
        assertEquals("BOS" to "LIS", filled.origin?.airportCode to filled.destination?.airportCode)

        // With only an origin, the form opens on the front door from that origin.
        val fromOrigin = read(boston, null, null, null).toFlightFormContext(null) as FlightSearchFormContext.FrontDoor
        assertEquals("BOS", fromOrigin.flightOrigin?.airportCode)

        // With no origin there is no form context, even with a destination and a date.
        assertEquals(FlightSearchFormContext.None, read(null, lisbon, out, null).toFlightFormContext(null))
    }
}
