/*
 * Points the app's filter selection service at a TravelServiceStandIn URL through Koin, wraps the
 * remote repository so each successful registration is recorded, and feeds filter updates to a
 * StreamingFilterChangeDetector. The first test wires the detector to the selection processor,
 * feeds three updates and checks after a pause that nothing was registered. The second wires it to
 * the tracking processor with a capturing FilterTracking proxy and checks the single change it
 * reports. Both detectors get a LoginController that reports a signed-in user.
 */
package com.pelratra.android.elvavo.filterchangedetection

import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.elvavo.filtertracking.FilterTrackingProcessor
import com.pelratra.android.elvavo.filterselection.FilterSelectionRepository
import com.pelratra.android.elvavo.filterselection.FilterSelectionSearchStateProcessor
import com.pelratra.android.elvavo.filterselection.FilterSelectionService
import com.pelratra.android.elvavo.filterselection.RemoteFilterSelectionRepository
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.FlightFilterNetworkData
import com.pelratra.android.elvavo.model.flight.MutableIrisAirportFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.testing.proxy
import explore.search.FilterTracking
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.RobolectricTestRunner
import com.pelratra.android.testing.TravelServiceStandIn

/**
 * The app's detector and processor register nothing with the travel service stand-in for a filter that no user changed in the same search,
 * and its tracking processor tracks an arrival airport the user changed under the arrival context.
 */
@RunWith(RobolectricTestRunner::class)
class FilterChangeDetectionTest {

    /**
     * Created before each test and closed after it; its url is the base of the filter service.
     */
    private lateinit var standIn: TravelServiceStandIn
    /**
     * Each entry pairs the selections sent with the count returned. doOnSuccess can run on a
     * thread other than the one the test reads from, so the list is thread-safe.
     */
    private val registered = CopyOnWriteArrayList<Pair<List<FilterSelection>, Int>>()

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // The service is built once per test against that test's URL, so each test talks to a
        // fresh instance.
        val service = BasicServiceStrategyImpl().newService(FilterSelectionService::class,
            ConverterFactoryStrategy.Default.factory, standIn.url, OkHttpClient())
        // The module holds only the service, for the app's remote repository to resolve.
        startKoin { modules(module { single { service } }) }
    }

    @After
    fun stopStandIn() {
        // Koin is stopped so the next test's startKoin can run.
        stopKoin()
        standIn.close()
    }

    // The app's remote repository, with each answer it gives recorded.
    private val repository = object : FilterSelectionRepository {
        // Created with the test instance, which happens before startStandIn runs.
        private val remote = RemoteFilterSelectionRepository()
        override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> =
            remote.registerFilterSelections(filterSelections).doOnSuccess { registered.add(filterSelections to it) }
    }

    /**
     * A plain reflection proxy: isUserSignedIn answers true and every other method answers null.
     */
    private val signedIn = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginController::class.java)) { _, method, _ ->
        if (method.name == "isUserSignedIn") true else null
    } as LoginController

    /**
     * A new detector on each call, so baselines kept from one test never reach another.
     */
    private fun detector() = StreamingFilterChangeDetector(listOf(FilterSelectionSearchStateProcessor(repository)), signedIn)

    /**
     * Options built this way start selected, which the unselect steps below rely on.
     */
    private fun cabin(value: String, label: String) = OptionFilter(false, value, label, 120, true, true, 8, null)

    private fun flightFilters(airports: MutableIrisAirportFilter? = null) = FlightFilterData(
        FlightFilterNetworkData(
            departures = emptyList(), arrivals = emptyList(), airlines = null, prices = null, layover = emptyList(),
            legLength = emptyList(), redEye = null, wifi = null, codeShare = null, badItin = null, hackFares = null,
            equipment = null, multipleAirlines = null, flexPrices = null, flexDepart = null, flexReturn = null,
            flexOption = null, flexRefund = null, flexChanges = null, sites = null,
            cabins = listOf(cabin("e", "Economy"), cabin("b", "Business")),
            rangedStops = null, rangedStopsByLeg = emptyList(), settings = null, transportTypes = null,
            whiskyContent = null, airports = airports,
        )
    )

    /**
     * The deep copy leaves the argument's options untouched, and the USER source marks the
     * difference as the user's change.
     */
    private fun userUnselectsBusiness(filters: FlightFilterData) = filters.deepCopy().apply {
        cabins[1].setSelected(false)
        lastChangeSource = FilterSource.USER
    }

    @Test
    fun aNewSearchOrAnUnchangedFilterRegistersNothing() {
        val detector = detector()
        val first = flightFilters()

        // The first update for search-1 has nothing to compare with.
        detector.onFlightsFilterUpdateReceived("search-1", first, null)
        // Another search only sets the baseline, whatever its filters hold.
        detector.onFlightsFilterUpdateReceived("search-2", userUnselectsBusiness(first), null)
        // The same filters again, even from the user, are no change.
        val same = userUnselectsBusiness(first)
        // Same content as the previous search-2 update, so the comparison finds no difference even
        // though the source is USER.
        detector.onFlightsFilterUpdateReceived("search-2", same, null)

        // Registration may finish asynchronously, and the assertion is that nothing arrives, so
        // there is nothing to wait on but time.
        Thread.sleep(500)
        assertTrue(registered.isEmpty())
    }

    @Test
    fun anArrivalAirportTheUserUnselectsIsTrackedAsAnArrivalChange() {
        val tracked = mutableListOf<FilterTracking.FlightsFilterChange>()
        // The second argument of trackFlightsFilterChanges is the list of changes; every call
        // returns null.
        val tracker = proxy<FilterTracking> { name, args ->
            @Suppress("UNCHECKED_CAST")
            if (name == "trackFlightsFilterChanges") tracked.addAll(args!![1] as List<FilterTracking.FlightsFilterChange>)
            null
        }
        // The processor's second collaborator answers null to every call.
        val detector = StreamingFilterChangeDetector(listOf(FilterTrackingProcessor(tracker, proxy { _, _ -> null })), signedIn)
        val arrivals = listOf("CDG", "ORY").map { OptionFilter(false, it, it, 120, true, true, 8, null) }
        // Both arrival airports, CDG and ORY, start selected.
        val first = flightFilters(MutableIrisAirportFilter(arrivals = arrivals))

        detector.onFlightsFilterUpdateReceived("search-1", first, null)
        // The same search again with ORY unselected by the user. The assertion follows with no
        // wait, so the change must be tracked within this call.
        detector.onFlightsFilterUpdateReceived("search-1", first.deepCopy().apply {
            irisAirports!!.arrivals[1].setSelected(false)
            lastChangeSource = FilterSource.USER
        }, null)

        assertEquals(listOf(FilterTracking.FlightsFilterChange(FilterTracking.FilterType.AIRPORTS, "ORY",
            FilterTracking.FilterAction.UNSELECT, "arrival")), tracked)
    }
}
