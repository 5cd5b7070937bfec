/*
 * Drives PackageSearchFormController.onFlightRequestSubmitted with flight requests built from leg
 * triples, then reads back what it stored under the SUBMITTED_REQUEST storage type through
 * SearchParamsStorage. Koin is started before each test, with AppFeatureConfig and
 * ApplicationSettings answered by allOff proxies, and stopped after it, so each test runs in its
 * own Koin context. A round trip is expected to give the origin, an airport destination and exact
 * dates. A one-way is expected to give a seven-day range. A multi-city or sub-region flight is
 * expected to leave the earlier stored values in place.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.packagesearch.PackageDestinationType
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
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
import search.results2.PageSource
import java.lang.reflect.Proxy
import java.time.LocalDate

/** A submitted flight search pre-fills the package form through the stored search params. */
@RunWith(RobolectricTestRunner::class)
class PackageSearchFormControllerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val submitted = ParamsStorageType.SUBMITTED_REQUEST
    /**
     * Taken relative to today, so every expected range is built from the same value the requests
     * carry; a return 5 days later, for example, gives departure to departure plus 5.
     */
    private val departure = LocalDate.now().plusDays(30)

    /**
     * A dynamic proxy for interface T: any method with a primitive boolean return gives false and
     * every other method gives null, so flags read through these objects come back off.
     */
    private inline fun <reified T> allOff(): T = Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf(T::class.java),
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        // startKoin fails when a Koin context is already running, which is why tearDown stops it
        // after every test.
        startKoin {
            modules(module {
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
     * Airport params whose display name, form text and airport code are all the given code.
     */
    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code)
        .setSearchFormPrimary(code)
        .setAirportCode(code)
        .build()

    /**
     * Each triple is one leg (from, to, date) with exact dates, for a single adult in economy from
     * the front door; the last argument is passed as null.
     */
    private fun submit(vararg legs: Triple<String, String, LocalDate>) = PackageSearchFormController.onFlightRequestSubmitted(
        context,
        StreamingFlightSearchRequest(
            PTCParams.singleAdult(), CabinType.ECONOMY,
            legs.map { (from, to, date) -> StreamingFlightSearchRequestLeg(airport(from), airport(to), date, DatePickerFlexibleDateOption.EXACT) },
            PageSource.FRONT_DOOR,
        ),
        null,
    )

    /**
     * With null as the default, this returns null while no package dates are stored for the
     * submitted request.
     */
    private fun storedDates() = SearchParamsStorage.getPackageFlex(context, submitted, null)

    @Test
    fun aSubmittedRoundTripBecomesThePackageFormsOriginDestinationAndDates() {
        submit(Triple("LIS", "BCN", departure), Triple("BCN", "LIS", departure.plusDays(5)))

        // The origin is expected to be the first leg's departure airport, and the destination its
        // arrival airport stored as an AIRPORT location.
        assertEquals("LIS", SearchParamsStorage.getPackageOrigin(context, submitted, null)!!.airportCode)
        val destination = SearchParamsStorage.getPackageDestination(context, submitted, null)!!
        assertEquals("BCN", destination.locationID)
        assertEquals(PackageDestinationType.AIRPORT, destination.locationType)
        // The return leg's date ends the range: departure to departure plus 5.
        assertEquals(ExactDatesStrategy(DateRange(departure, departure.plusDays(5))), storedDates())
    }

    @Test
    fun aOneWayStaysAWeekAndAMultiCitySearchLeavesTheFormAlone() {
        // Storage starts empty in each test, so nothing is stored before the first submit.
        assertNull(storedDates())
        submit(Triple("LIS", "BCN", departure))
        // A one-way has no return leg, yet a seven-day range is stored: departure to departure
        // plus 7.
        assertEquals(ExactDatesStrategy(DateRange(departure, departure.plusDays(7))), storedDates())

        submit(Triple("LIS", "BCN", departure), Triple("BCN", "ROM", departure.plusDays(2)), Triple("ROM", "LIS", departure.plusDays(4)))
        assertEquals("BCN", SearchParamsStorage.getPackageDestination(context, submitted, null)!!.locationID)
        // The multi-city legs span departure to departure plus 4, yet the stored range stays at
        // the one-way's seven days.
        assertEquals(ExactDatesStrategy(DateRange(departure, departure.plusDays(7))), storedDates())
    }

    @Test
    fun aFlightToASubRegionLeavesThePackageFormsDestination() {
        submit(Triple("LIS", "BCN", departure))
        // A destination with a sub-region id and no airport code.
        val islands = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName("Canary Islands")
            .setSearchFormPrimary("Canary Islands")
            .setSubRegionId("1234")
            .build()
        PackageSearchFormController.onFlightRequestSubmitted(
            context,
            StreamingFlightSearchRequest(
                PTCParams.singleAdult(), CabinType.ECONOMY,
                listOf(StreamingFlightSearchRequestLeg(airport("LIS"), islands, departure, DatePickerFlexibleDateOption.EXACT)),
                PageSource.FRONT_DOOR,
            ),
            null,
        )

        // The destination stored by the first submit is still BCN.
        assertEquals("BCN", SearchParamsStorage.getPackageDestination(context, submitted, null)!!.locationID)
    }
}
