/*
 * Checks how the flight form reads bag counts from filter selections stored for a route. A real
 * StoreToReapplyFiltersRepositoryImpl on the Robolectric application, running on GlobalScope,
 * backs a StoredFilterReapplier whose other collaborators are stubs. FromStoredValuesProvider
 * reads through that reapplier in getStoredBagsCount. Each test stores selections keyed by the
 * round trip's route, as FlightsLocationParams derives it from the built legs. The results cover
 * three cases: a matching route returns its counts, another route returns zeros, and a form with
 * no destination returns null.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption.EXACT
import com.pelratra.android.core.util.I18NUtilsImpl
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.filterreapply.FlightsLocationParams
import com.pelratra.android.elvavo.filterreapply.StoreToReapplyFiltersRepositoryImpl
import com.pelratra.android.elvavo.filterreapply.StoredFilterReapplier
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams.FlightSearchAirportParamsBuilder
import com.pelratra.android.testing.stub
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.time.LocalDate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The flight form's bag counts from the filters stored for a route: the form's legs looked up
 * through the app's stored filter selections.
 */
@RunWith(RobolectricTestRunner::class)
class StoredBagsCountTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dispatchers = CoroutineDispatchers()
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private val repository = StoreToReapplyFiltersRepositoryImpl(app, GlobalScope, dispatchers)
    /**
     * Stored selections flow from the repository through the reapplier to the provider; the same
     * dispatchers serve both the repository and the provider.
     */
    private val provider = FromStoredValuesProvider(
        StoredFilterReapplier(repository, stub(), stub(), stub(), I18NUtilsImpl(app)),
        dispatchers,
    )

    private fun airport(code: String) = FlightSearchAirportParamsBuilder().setAirportCode(code).setDisplayName(code).setSearchFormPrimary(code).build()

    /**
     * A fixed departure keeps the route key built from it the same on every run.
     */
    private val departure = LocalDate.of(2027, 3, 10)
    /**
     * A round trip from BOS to LAX, returning seven days later, with both dates exact.
     */
    private val roundTrip = FlightSearchFormLegs.FlexibleLegsBuilder(airport("BOS"), airport("LAX"), departure, departure.plusDays(7), EXACT, EXACT)

    @Test
    fun roundTripGetsTheBagCountsStoredForItsRoute() = runBlocking {
        // The key is derived from the same legs the form would search, so storing and reading
        // agree on the route.
        val route = FlightsLocationParams.legsToFlightsLocationParams(roundTrip.buildLegs())
        repository.storeFlightsFilterSelections(FlightsFilterSelections(locationParams = route, carryOnBagCount = 1, checkedBagCount = 2))

        // The stored carry-on 1 and checked 2 come back as the same pair; getOrThrow fails the
        // test if the lookup itself failed.
        assertEquals(StoredBagsCount(carryOnBagCount = 1, checkedCount = 2), provider.getStoredBagsCount(roundTrip).getOrThrow())
    }

    @Test
    fun unfilledFormGetsNothingAndAnotherRouteGetsNoBags() = runBlocking {
        val route = FlightsLocationParams.legsToFlightsLocationParams(roundTrip.buildLegs())
        // Stores carry-on 1 with a checked count below zero; the last assertion reads this back.
        repository.storeFlightsFilterSelections(FlightsFilterSelections(locationParams = route, carryOnBagCount = 1, checkedBagCount = -3))

        // Without a destination there is no route to look up, so the result is null rather than
        // zeros.
        val noDestination = FlightSearchFormLegs.ExactLegsBuilder(airport("BOS"), null, departure, EXACT)
        assertNull(provider.getStoredBagsCount(noDestination).getOrThrow())
        // The BOS to SFO route has nothing stored, which reads as zero bags, not as null.
        val otherRoute = FlightSearchFormLegs.ExactLegsBuilder(airport("BOS"), airport("SFO"), departure, EXACT)
        assertEquals(StoredBagsCount(0, 0), provider.getStoredBagsCount(otherRoute).getOrThrow())
        // A stored negative count reads as none.
        assertEquals(StoredBagsCount(1, 0), provider.getStoredBagsCount(roundTrip).getOrThrow())
    }
}
