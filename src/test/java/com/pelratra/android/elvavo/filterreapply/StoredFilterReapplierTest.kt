/*
 * Builds a real StoredFilterReapplier over a StoreToReapplyFiltersRepositoryImpl, with Koin
 * holding stub settings and stub feature config. Both tests store the selections produced from a
 * search in which Business was unselected, then apply them to fresh filters. The fresh filters
 * keep Business unselected only when the route matches and the boolean argument is true.
 * Unconfined dispatchers let the store and the read finish within the runBlocking call.
 */
package com.pelratra.android.elvavo.filterreapply

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.FlightFilterNetworkData
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.cars.filter.CarsLabelGenerator
import com.pelratra.android.search.filters.model.FilterStateSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.hotels.service.StaysLabelGenerator
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RobolectricTestRunner
import search.results2.PageSource

/** Reapplying the filters of a route's last search to its next search, through the app's reapplier and its file store. */
@RunWith(RobolectricTestRunner::class)
class StoredFilterReapplierTest {

    /**
     * Reflection stub: methods returning a primitive boolean answer false, because a null there
     * would fail when unboxed; every other method answers null.
     */
    private inline fun <reified T> stub(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    private lateinit var reapplier: StoredFilterReapplier
    private lateinit var repository: StoreToReapplyFiltersRepositoryImpl

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        // Feature config and settings resolve from Koin to stubs, so every boolean they report is
        // false.
        startKoin { modules(module { single<AppFeatureConfig> { stub() }; single<ApplicationSettings> { stub() } }) }
        // Unconfined runs work on the calling thread until its first suspension, with no
        // background pool.
        val direct = CoroutineDispatchers(io = Dispatchers.Unconfined, default = Dispatchers.Unconfined)
        // Uses the Robolectric application context, so the store's files live in the test's
        // sandbox.
        repository = StoreToReapplyFiltersRepositoryImpl(ApplicationProvider.getApplicationContext<Context>(), CoroutineScope(Dispatchers.Unconfined), direct)
        // The label generators, currency repository and I18N helper are stubs; only flights
        // filters are exercised.
        reapplier = StoredFilterReapplier(repository, stub<StaysLabelGenerator>(), stub<CarsLabelGenerator>(), stub<CurrencyRepository>(), stub<I18NUtils>())
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The code is used as the display name, the search-form value and the airport code.
     */
    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    /**
     * A single adult in economy on one leg from BOS on a fixed day; only the destination varies
     * between requests.
     */
    private fun request(to: String) = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY,
        listOf(StreamingFlightSearchRequestLeg(airport("BOS"), airport(to), LocalDate.of(2027, 3, 1), DatePickerFlexibleDateOption.EXACT)),
        PageSource.FRONT_DOOR)

    // Both cabins are selected by default, as a new search answers them.
    private fun filterData() = FlightFilterData(
        FlightFilterNetworkData(
            departures = emptyList(), arrivals = emptyList(), airlines = null, prices = null, layover = emptyList(),
            legLength = emptyList(), redEye = null, wifi = null, codeShare = null, badItin = null, hackFares = null,
            equipment = null, multipleAirlines = null, flexPrices = null, flexDepart = null, flexReturn = null,
            flexOption = null, flexRefund = null, flexChanges = null, sites = null,
            cabins = listOf(OptionFilter(false, "e", "Economy", 120, true, true, 8, null), OptionFilter(false, "b", "Business", 900, true, true, 2, null)),
            rangedStops = null, rangedStopsByLeg = emptyList(), settings = null, transportTypes = null,
            whiskyContent = null, airports = null,
        )
    )

    @Test
    fun aCabinDroppedOnOneSearchIsDroppedAgainOnTheNextSearchOfTheRoute() = runBlocking {
        val searched = filterData()
        searched.cabins[1].setSelected(false)
        val request = request("JFK")
        // Generates selections from the searched filters and this request, and stores them under
        // its route.
        repository.storeFlightsFilterSelections(reapplier.generateFlightsFilterSelections(searched, request.legs, request))

        val next = filterData()
        // A fresh answer for the same route with the flag true.
        reapplier.applyStoredFilterSelectionsIfPossible(request("JFK"), true, next)

        assertTrue(next.cabins[0].isSelected)
        assertFalse(next.cabins[1].isSelected)
        // The option the reapplier changed is marked as STORED rather than left with the server's
        // source.
        assertEquals(FilterStateSource.STORED, next.cabins[1].selectionType)
    }

    @Test
    fun anotherRouteOrAnOffSettingGetsTheServerSelection() = runBlocking {
        val searched = filterData()
        searched.cabins[1].setSelected(false)
        val request = request("JFK")
        repository.storeFlightsFilterSelections(reapplier.generateFlightsFilterSelections(searched, request.legs, request))

        val otherRoute = filterData()
        // LAX is a different route from the stored JFK one, so nothing applies.
        reapplier.applyStoredFilterSelectionsIfPossible(request("LAX"), true, otherRoute)
        val disabled = filterData()
        // Same route, but the false flag stops the stored selection from being applied.
        reapplier.applyStoredFilterSelectionsIfPossible(request("JFK"), false, disabled)

        assertTrue(otherRoute.cabins[1].isSelected)
        assertTrue(disabled.cabins[1].isSelected)
    }
}
