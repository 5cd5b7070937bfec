/*
 * Checks that the flow from PriceAlertWatcher reports a stored alert as watched only when the
 * alert matches the search held by HotelSearchStateHolder. The alerts repository is a reflective
 * proxy whose getPriceAlerts returns the storedAlerts state flow, so assigning storedAlerts.value
 * changes what the next read sees; every other repository call returns null. search() puts one
 * request into the holder, and isWatched blocks for the watcher's first emission. The scope runs
 * on Dispatchers.Unconfined, so the holder's work runs in the caller's thread, and the scope is
 * cancelled after each test.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.search.hotels.HotelResultsMapper
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import core.error.SearchErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.results2.PageSource
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.LocalDate

/**
 * The stays results list's price alert toggle (the list view model collects this watcher): on while
 * a stored exact-dates alert matches the searched city, dates and guests, off otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class PriceAlertWatcherTest {

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val holder = HotelSearchStateHolder(
        scope,
        HotelResultsMapper(SearchErrorMapper(ApplicationProvider.getApplicationContext())),
    )
    /**
     * Backs getPriceAlerts; it starts empty, and each assignment to value replaces the whole
     * stored list.
     */
    private val storedAlerts = MutableStateFlow<List<IrisPriceAlertUiModel>>(emptyList())
    private val alertsRepository = Proxy.newProxyInstance(
        IrisPriceAlertsRepository::class.java.classLoader,
        arrayOf(IrisPriceAlertsRepository::class.java),
    ) { _, method, _ -> if (method.name == "getPriceAlerts") storedAlerts else null } as IrisPriceAlertsRepository
    private val watcher = PriceAlertWatcher(alertsRepository, holder)

    /**
     * The search and every alert built by alert() share checkOut, so among the alerts only the
     * check-in date can differ from the search's dates.
     */
    private val checkIn = LocalDate.of(2027, 3, 1)
    private val checkOut = LocalDate.of(2027, 3, 4)

    @After
    fun stop() = scope.cancel()

    /**
     * One room, two adults, no children, city id 1 as a CITY location: these are the values the
     * alerts below vary one at a time.
     */
    private fun search() = holder.setSearchData(
        HotelSearchStateBuilder().withRequest(
            IrisHotelRequestAdapter(
                dates = HotelsDatesData(checkIn, checkOut),
                location = StaysSearchRequestLocation(displayName = "", searchFormPrimary = "", locationType = LocationType.CITY,
                    locationID = StaysSearchRequestLocationIDSimple("1")),
                ptc = HotelsPTCData(rooms = 1, adults = 2, children = 0, childAges = emptyList()),
                deepLinkFilterState = null, crossSellId = null, target = SearchTarget.USER, pinnedResultId = null,
                pageType = PageSource.FRONT_DOOR,
            )
        ).build()
    )

    /**
     * Builds an exact-dates stays alert with one room and the search's check-out. The id joins all
     * four arguments, so each alert in a list gets a distinct id. A non-null hotelId ties the
     * alert to a single stay instead of the whole city.
     */
    private fun alert(cityId: String, checkInDate: LocalDate, guests: Int, hotelId: String? = null) = IrisPriceAlertUiModel(
        id = "a-$cityId-$checkInDate-$guests-$hotelId", type = PriceAlertType.HOTELS_EXACT_DATES, creationTimestamp = Instant.EPOCH,
        isExpired = false, isPaused = false, currencyCode = "USD", bestPrice = null, previousPrice = null,
        formatedPriceDelta = null, priceLimit = null,
        details = StaysExactDatesPriceAlertDetailsUiModel(
            cityId = cityId, localizedLocationName = null, hotelId = hotelId, hotelName = null, hotelImagePath = null,
            checkInDate = checkInDate, checkOutDate = checkOut, roomCount = 1, guestCount = guests, stars = null,
        ),
        deliveryType = emptyList(),
    )

    /**
     * Takes only the first emission, so each check reads storedAlerts and the holder as they are
     * at that moment rather than waiting for a change.
     */
    private fun isWatched() = runBlocking { watcher.checkIfAlertIsWatched().first() }

    @Test
    fun theToggleIsOnOnlyWhileAStoredAlertMatchesTheSearch() {
        storedAlerts.value = listOf(alert("1", checkIn, 2))
        // A matching alert is already stored, but with no search in the holder the watcher still
        // reports false.
        assertFalse("no search yet", isWatched())

        search()
        assertTrue(isWatched())

        // Each alert differs from the search in exactly one field: city 2, check-in a day later,
        // three guests, or a hotel id. None of them turns the toggle on.
        storedAlerts.value = listOf(
            alert("2", checkIn, 2),
            alert("1", checkIn.plusDays(1), 2),
            alert("1", checkIn, 3),
            alert("1", checkIn, 2, hotelId = "h1"),
        )
        assertFalse("another city, other dates, other guests or one stay only", isWatched())

        storedAlerts.value = emptyList()
        assertFalse(isWatched())
    }
}
