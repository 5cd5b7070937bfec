package com.pelratra.android.elvavo.results.details.hotel

import androidx.lifecycle.MutableLiveData
import app.di.HotelStaysModule
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.results.details.common.ProviderGroupItem
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsRepository.HotelDetailsResult
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.testing.TravelServiceStandIn
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import schedulers.SchedulersProvider

/** A searched stay's rates fetched from the travel service stand-in, through the details repository as the stays module builds it. */
@RunWith(RobolectricTestRunner::class)
class StayRatesTest {

    private val standIn = TravelServiceStandIn()

    private val schedulers = object : SchedulersProvider {
        override fun main(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun newThread(): Scheduler = Schedulers.trampoline()
    }

    private val currency = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CurrencyRepository::class.java)) { _, method, _ ->
        if (method.name == "getSelectedCurrencyCode") "USD" else null
    } as CurrencyRepository

    @Before
    fun setUp() {
        startKoin {
            modules(
                HotelStaysModule.module,
                module {
                    single<ApiServicesFactory> { standIn.services() }
                    single { currency }
                    single<SchedulersProvider> { schedulers }
                },
            )
        }
    }

    private val repository: HotelDetailsRepository get() = getKoin().get()

    @After
    fun tearDown() {
        stopKoin()
        standIn.close()
    }

    /** Starts a stay search in New York for two rooms and three nights; gives its search id. */
    private fun searchNewYork(): String {
        val body = """{"userSearchParams":{"searchLocation":{"locationQuery":"NYC","locationType":"city"},
            "checkin":"2027-01-10","checkout":"2027-01-13","rooms":2}}"""
        val request = Request.Builder().url("${standIn.url}i/api/search/dynamic/hotels/poll")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getString("searchId") }
    }

    private fun fetch(searchId: String, priceMode: PriceDisplayMode, groupRooms: Boolean): HotelDetailsResult {
        val liveData = MutableLiveData<HotelDetailsResult?>()
        // The rates call names the search by its id alone.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StaysSearchRequest::class.java)) { _, _, _ -> null } as StaysSearchRequest
        repository.fetchHotelDetails(liveData, searchId, "h-nyc-1", request, priceMode, false, groupRooms, false)
        // The answer is posted to the main thread once the call comes back.
        val deadline = System.currentTimeMillis() + 30_000
        while (liveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return liveData.value!!
    }

    @Test
    fun aSearchedStaysRatesAreItsRoomsOnItsOwnAndTheBookingSitesPricedForItsRoomsAndNightsAGroupARoom() {
        val result = fetch(searchNewYork(), PriceDisplayMode.TOTAL_TAXES, groupRooms = true)

        assertTrue(result.isSuccessful)
        val details = result.detailsResponse!!
        assertEquals("h-nyc-1", details.hid)
        // A 4-star stay: the standard room, the deluxe room and the suite, each on its own site and on the five booking sites.
        assertEquals(18, details.providers.size)
        val rate = details.providers.first()
        assertEquals("Midtown Plaza Hotel", rate.name)
        assertEquals("Standard room", rate.mainRoomRate!!.description)
        // 289 a night for two rooms, three nights.
        assertEquals(1734, rate.totalPrice.toInt())
        assertEquals("$1734", rate.displayFullPrice)
        assertEquals("$578", rate.displayBasePrice)
        // The first booking site 2% dearer: 295 a night a room.
        assertEquals("TripHarbor", details.providers[1].name)
        assertEquals(1770, details.providers[1].totalPrice.toInt())
        // The suite at 1.6 times the night on the stay's own site: 462 a night a room.
        assertEquals(2772, details.providers[12].totalPrice.toInt())
        assertEquals(listOf("Standard room", "Deluxe room", "Suite"), details.roomGroups!!.map { it.roomDisplayName })
        assertEquals(listOf((0..5).toList(), (6..11).toList(), (12..17).toList()), details.roomGroups!!.map { it.results })
        // The rows the details list shows: each rate in its order, booked on the site.
        val rows = details.providerDisplays.single().map { it as ProviderProviderDisplayDataItem }
        assertEquals((0..17).toList(), rows.map { it.index })
        assertTrue(rows.all { it.isBookButton })
        assertNull(details.highlightedProvider)
    }

    @Test
    fun theStaySummarysProviderListShowsTheFetchedRatesInOneGroup() {
        val details = fetch(searchNewYork(), PriceDisplayMode.TOTAL_TAXES, groupRooms = true).detailsResponse!!

        // The provider list that the details summary (summary.xml) holds, given the answer as the summary gives it.
        val list = HotelProviderListRecyclerView(RuntimeEnvironment.getApplication())
        assertTrue(list.setResponse(details, 0, null, null))
        val adapter = list.adapter as ProviderListDisplayAdapter
        val group = adapter.items.filterIsInstance<ProviderGroupItem>().single()
        val rate = adapter.findProvider(group.providerDisplays.first() as ProviderProviderDisplayDataItem) as HotelProvider
        assertEquals("Midtown Plaza Hotel", rate.name)
        assertEquals(1734, rate.totalPrice.toInt())
    }

    @Test
    fun anExpiredSearchGivesAFailedAnswerWithNoRates() {
        val result = fetch("search-gone", PriceDisplayMode.NIGHTLY_BASE, groupRooms = false)

        assertFalse(result.isSuccessful)
        val details = result.detailsResponse!!
        assertTrue(details.isSearchExpiredError)
        assertTrue(details.providers.isEmpty())
        assertNull(details.roomGroups)
    }
}
