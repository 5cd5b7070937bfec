/*
 * Checks how a StreamingFlightSearchRequest derives its trip type, destination, return date,
 * price-alert support and day-of-week banner from its legs. It also checks that the request
 * survives a write to and read from a PersistableBundle with its client filter state. setUp starts
 * a Koin context and tearDown stops it. That context binds AppFeatureConfig and
 * ApplicationSettings to proxies that answer false for boolean members and null for every other
 * member. Requests are built by small helpers: airports named by one code, exact-date legs, and
 * one adult in economy.
 */
package com.pelratra.android.search.flight.data.model

import android.os.PersistableBundle
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.jobs.PersistableBundleWrapper
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import search.results2.PageSource
import java.lang.reflect.Proxy
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class StreamingFlightSearchRequestTest {

    /** Every boolean setting or feature flag is off. */
    private inline fun <reified T> allOff(): T = Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf(T::class.java),
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    /**
     * Each test gets a fresh Koin context. startKoin refuses to start while another context is
     * running, so the stopKoin in tearDown is what lets the next test's setUp succeed.
     */
    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        startKoin {
            modules(module {
                // Both bindings are singletons made by allOff, so any flag or setting read through
                // Koin during a test answers false.
                single<AppFeatureConfig> { allOff() }
                single<ApplicationSettings> { allOff() }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * One code fills the display name, the form's primary text and the airport code, so an
     * airportCode read back from a request equals the code passed here.
     */
    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code)
        .setSearchFormPrimary(code)
        .setAirportCode(code)
        .build()

    /**
     * Every leg uses the EXACT flexible-date option, so only the legs' airports and dates differ
     * between the requests below.
     */
    private fun leg(from: String, to: String, date: LocalDate) =
        StreamingFlightSearchRequestLeg(airport(from), airport(to), date, DatePickerFlexibleDateOption.EXACT)

    /**
     * This short constructor fixes one adult, economy and the FRONT_DOOR page source; only the
     * legs vary.
     */
    private fun request(vararg legs: StreamingFlightSearchRequestLeg) =
        StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, legs.toList(), PageSource.FRONT_DOOR)

    /**
     * The date is taken relative to today, so the departure stays ahead of the current date
     * whenever the test runs.
     */
    private val departure = LocalDate.now().plusDays(30)

    @Test
    fun theLegsDecideTheTripTypeAndTheReturn() {
        // BOS→LIS followed by LIS→BOS mirrors the first leg, so the request is a round trip. Its
        // return date is the second leg's date and its destination is the first leg's arrival,
        // LIS.
        val roundTrip = request(leg("BOS", "LIS", departure), leg("LIS", "BOS", departure.plusDays(7)))
        assertEquals(StreamingFlightSearchRequest.TripType.ROUNDTRIP, roundTrip.tripType)
        // toPageType maps the request's nested TripType onto the TripType type of this package.
        assertEquals(TripType.ROUNDTRIP, roundTrip.tripType.toPageType())
        assertEquals(departure.plusDays(7), roundTrip.returnDate)
        assertEquals("LIS", roundTrip.destination.airportCode)
        // A round trip of seven days both supports price alerts and gets the day-of-week banner.
        assertTrue(roundTrip.supportsPriceAlerts())
        assertTrue(roundTrip.showDayOfWeekSearchBanner())

        // A second leg that does not mirror the first is a multicity trip: its last leg stands for
        // the return, and it never supports price alerts.
        val openJaw = request(leg("BOS", "LIS", departure), leg("LIS", "MAD", departure.plusDays(7)))
        assertEquals(StreamingFlightSearchRequest.TripType.MULTICITY, openJaw.tripType)
        assertEquals("MAD", openJaw.destination.airportCode)
        assertFalse(openJaw.supportsPriceAlerts())
        assertFalse(openJaw.showDayOfWeekSearchBanner())

        // With a single leg there is nothing to return on, so returnDate is null.
        val oneWay = request(leg("BOS", "LIS", departure))
        assertEquals(StreamingFlightSearchRequest.TripType.ONEWAY, oneWay.tripType)
        assertNull(oneWay.returnDate)

        // A trip of more than two weeks gets no day-of-week banner.
        assertFalse(request(leg("BOS", "LIS", departure), leg("LIS", "BOS", departure.plusDays(15))).showDayOfWeekSearchBanner())
    }

    @Test
    fun aRequestComesBackFromTheJobBundleWithItsClientFilters() {
        // The assertions below depend only on the keys "e" and "b", their order, and on the first
        // option counting as selected without a toggle.
        val cabins = listOf(
            OptionFilter(false, "e", "Economy", 100, true, true, 10, null),
            OptionFilter(false, "b", "Business", 900, false, false, 2, null),
        )
        // The toggle happens before the request is built, so the state written to the bundle
        // already includes the second cabin.
        cabins[1].toggle()
        // In this full constructor, the value 2 reads back as checkedBagsCount and the true that
        // follows reads back as a carryOnBagsCount of 1.
        val original = StreamingFlightSearchRequest(
            PTCParams.singleAdult(), CabinType.BUSINESS,
            listOf(leg("BOS", "LIS", departure), leg("LIS", "BOS", departure.plusDays(7))),
            false, "deeplink-state", cabins, emptyList(), 2, true, SortType.CHEAPEST, PageSource.FRONT_DOOR, false,
        )
        // The wrapper sits over a new, empty PersistableBundle, so everything the restoring
        // constructor reads was written by writeToPersistableBundle.
        val bundle = PersistableBundleWrapper(PersistableBundle())
        original.writeToPersistableBundle(bundle)

        val restored = StreamingFlightSearchRequest(bundle)
        // Equality covers the whole request; the field assertions after it pin the values that
        // must survive.
        assertEquals(original, restored)
        assertEquals(CabinType.BUSINESS, restored.cabinClass)
        assertEquals(2, restored.checkedBagsCount)
        assertEquals(1, restored.carryOnBagsCount)
        assertEquals(SortType.CHEAPEST, restored.sort)
        assertEquals("deeplink-state", restored.encodedDeeplinkFilterState)
        // Both cabins came back selected (the second by the user's toggle); the empty sites list
        // comes back as no list at all.
        assertEquals(mapOf("cabinClass" to listOf("e", "b")), restored.encodedClientFilterStateIris)
        // The JSON form keeps the cabin keys in list order as buckets and lists the selected ones
        // by index, 0 and 1.
        assertEquals("{\"cabins\":{\"buckets\":[\"e\",\"b\"],\"selected\":[0,1]}}", restored.encodedClientFilterState)
    }
}
