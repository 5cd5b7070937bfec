/*
 * Checks SearchParamsStorage round trips on the Robolectric application context. A car pickup
 * location, date and time are saved under one storage type and read back. The live car store is
 * cleared without touching the submitted one. It also covers fallback and null handling of pickup
 * locations, and the flight stops filter and search tab, which take no storage type.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class SearchParamsStorageTest {

    /**
     * Robolectric's application context; its stored preferences start empty in each test, which
     * the default-returning reads below rely on.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun logToTheConsole() {
        System.setProperty("isUnitTest", "true")
    }

    private fun pickup() = CarSearchLocationParams.Builder()
        .setDisplayName("Lisbon Airport")
        .setSearchFormPrimary("Lisbon Airport")
        .setAirportCode("LIS")
        .setCityId("2177")
        .setTimeZoneId("Europe/Lisbon")
        .build()

    @Test
    fun submittedCarSearchIsRestoredAndKeptApartFromTheLiveForm() {
        val submitted = ParamsStorageType.SUBMITTED_REQUEST
        SearchParamsStorage.saveCarPickupLocation(context, submitted, pickup())
        SearchParamsStorage.saveCarPickupDate(context, submitted, LocalDate.of(2027, 3, 14))
        SearchParamsStorage.saveCarPickupTime(context, submitted, LocalTime.of(9, 30))
        // The same location under LIVE_STORE_CARS, so clearing that store can be checked against
        // the submitted copy.
        SearchParamsStorage.saveCarPickupLocation(context, ParamsStorageType.LIVE_STORE_CARS, pickup())

        val restored = SearchParamsStorage.getCarPickupLocation(context, submitted, null)!!
        assertEquals("Lisbon Airport", restored.displayName)
        assertEquals("LIS", restored.airportCode)
        assertEquals("2177", restored.cityId)
        // Date and time are saved apart and read back joined: 2027-03-14 with 09:30 gives
        // 2027-03-14T09:30.
        assertEquals(
            LocalDateTime.of(2027, 3, 14, 9, 30),
            SearchParamsStorage.getCarPickupDateTime(context, submitted, null),
        )

        // Clearing the live form leaves the submitted search in place.
        SearchParamsStorage.clearCarsLiveStore(context)
        // Null default: the live copy is gone after clearCarsLiveStore.
        assertNull(SearchParamsStorage.getCarPickupLocation(context, ParamsStorageType.LIVE_STORE_CARS, null))
        assertEquals("LIS", SearchParamsStorage.getCarPickupLocation(context, submitted, null)!!.airportCode)
    }

    @Test
    fun anAddressOnlyLocationGivesTheDefaultAndANullLocationClearsIt() {
        val submitted = ParamsStorageType.SUBMITTED_REQUEST
        val fallback = pickup()
        SearchParamsStorage.saveCarPickupLocation(
            context, submitted, CarSearchLocationParams.Builder().setDisplayName("Rua Augusta 1").setSearchFormPrimary("Rua Augusta 1").setAddress("Rua Augusta 1").build(),
        )
        // A location with only an address gives back the default object itself, not an equal copy,
        // so the saved address-only value reads as absent.
        assertSame(fallback, SearchParamsStorage.getCarPickupLocation(context, submitted, fallback))

        SearchParamsStorage.saveCarPickupLocation(context, submitted, pickup())
        // Saving null after a full location removes it rather than keeping the earlier one.
        SearchParamsStorage.saveCarPickupLocation(context, submitted, null)
        assertNull(SearchParamsStorage.getCarPickupLocation(context, submitted, null))
    }

    @Test
    fun stopsChoiceAndSearchTabAreKeptForTheNextForm() {
        // With nothing saved, the passed default ANY comes back.
        assertEquals(StopsFilterType.ANY, SearchParamsStorage.getFlightSearchParamsStopsFilterType(context, StopsFilterType.ANY))
        SearchParamsStorage.saveFlightSearchParamsStopsFilterType(context, StopsFilterType.NONSTOP)
        assertEquals(StopsFilterType.NONSTOP, SearchParamsStorage.getFlightSearchParamsStopsFilterType(context, StopsFilterType.ANY))

        // Like the stops filter, the search tab is saved and read without a storage type.
        SearchParamsStorage.saveSearchTab(context, "cars")
        assertEquals("cars", SearchParamsStorage.getSearchTab(context))
    }
}
