/*
 * Runs a BOS-JFK search for two adults against a TravelServiceStandIn server through
 * FlightPollingRepository. It then fetches the first trip's details through
 * FlightDetailsRepositoryImpl and checks providers, prices, legs, travellers and the receipt
 * dialog built from a provider. Each test calls searchedTrip first, because details needs the
 * search id and trip it returns, and then sends its own single-adult request with a checked-bag
 * count. Koin is started with allOff proxies and a USD CurrencyRepository before each test, and
 * stopped along with the server after it. ReceiptHost hosts the receipt dialog and records its
 * book clicks.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.json.JsonConfig
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.elvavo.model.flight.FlightProvider
import org.robolectric.Robolectric
import tracking.TrackingManager
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import com.google.gson.Gson
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.service.ElvaVoPollSettings
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.network.dynamic.FlightPollingRepository
import com.pelratra.android.search.flight.data.network.dynamic.FlightSearchApi
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.ThrowableResultMapper
import flight.dynamic.models.AirportsLocation
import flight.dynamic.models.DynamicFlightPollRequest
import flight.dynamic.models.DynamicFlightSearchMetaData
import flight.dynamic.models.DynamicFlightUserSearchParams
import flight.dynamic.models.FlightCoreResultItem
import flight.dynamic.models.PassengerType
import flight.dynamic.models.RequestLeg
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import android.os.Looper
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.preferences.currency.model.SimpleCurrency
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
import org.robolectric.Shadows.shadowOf
import search.poll.PollState
import search.flights.details.FlightDetailsApi
import com.pelratra.android.elvavo.results.details.common.SearchDetailsGson
import search.results2.PageSource
import tracking.lannenex.LannenexTracker

/** A searched flight's booking options, fetched through the app's details repository from the travel service stand-in. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsRepositoryTest {

    /**
     * Created in setUp and closed in tearDown, so each test gets its own server; its url is the
     * base of both the search and the details service.
     */
    private lateinit var standIn: TravelServiceStandIn

    /** Every boolean setting or feature flag is off; every other member answers null. */
    private inline fun <reified T> allOff(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    /**
     * Binds the services looked up through Koin; the CurrencyRepository answers USD as its
     * selected currency and forwards everything else to an allOff proxy.
     */
    @Before
    fun setUp() {
        standIn = TravelServiceStandIn()
        startKoin {
            modules(module {
                single<AppFeatureConfig> { allOff() }
                single<ApplicationSettings> { allOff() }
                single<AppConfiguration> { allOff() }
                single<LockedDownApprovalHelper> { allOff() }
                single<TrackingManager> { allOff() }
                single<CurrencyRepository> {
                    // Kotlin delegation: members not overridden here go to the proxy, so booleans
                    // answer false and other values null.
                    object : CurrencyRepository by allOff() {
                        override val selectedCurrency = SimpleCurrency("USD", "$")
                    }
                }
            })
        }
    }

    /**
     * stopKoin lets the next test's startKoin run; the server is then shut down.
     */
    @After
    fun tearDown() {
        stopKoin()
        standIn.close()
    }

    /** A tracker that records nothing and gives the event context the search events need. */
    private fun searchTracker(): LannenexTracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LannenexTracker::class.java)) { _, method, _ ->
        if (method.name == "createContextClient") LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f) else null
    } as LannenexTracker

    /**
     * Airport params whose display name, form text and airport code are all the given code.
     */
    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    /**
     * Both io and default run on Dispatchers.IO, so work handed to either runs off the thread that
     * runBlocking holds.
     */
    private val dispatchers = CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO)

    /** A BOS-JFK search for two adults polled through the app's polling repository: its search id and its first trip. */
    private suspend fun searchedTrip(): Pair<String, FlightCoreResultItem> {
        // The search API uses the app's JSON configuration against the server's url with a plain
        // OkHttpClient.
        val searchApi = BasicServiceStrategyImpl().newService(FlightSearchApi::class,
            ConverterFactoryStrategy.JsonSerialization(JsonConfig.json).factory, standIn.url, OkHttpClient())
        // Poll settings come from an allOff proxy; the tracker answers createContextClient with a
        // light-style context and records nothing else.
        val client = SearchPollingClient(ElvaVoPollSettings(allOff()), dispatchers,
            SearchResultsLannenexTracker(searchTracker(), allOff()), ThrowableResultMapper(IrisErrorParser(Gson())))
        // toList collects every poll emission, so this returns only once the flow completes; last
        // keeps the final poll state.
        val poll = FlightPollingRepository(searchApi, client).poll(DynamicFlightPollRequest(
            userSearchParams = DynamicFlightUserSearchParams(
                legs = listOf(RequestLeg(AirportsLocation(listOf("BOS")), AirportsLocation(listOf("JFK")), "2027-03-01")),
                passengers = listOf(PassengerType.ADT, PassengerType.ADT),
            ),
            searchMetaData = DynamicFlightSearchMetaData(pageNumber = 1),
        )).toList().last()
        // The cast throws if the final state is not PollSuccess, which ends the test with that
        // exception.
        val searched = (poll.result as PollState.PollSuccess).response
        // The search id ties the later details call to this search; the first result is taken as
        // the trip.
        return searched.searchId to searched.results.first() as FlightCoreResultItem
    }

    /** The details of a trip fetched through the app's details repository for a search with the given checked bags. */
    private suspend fun details(searchId: String, trip: FlightCoreResultItem, checkedBags: Int): FlightDetailsResponse {
        // The details request carries one adult while the search was for two; the second test
        // expects the details to report the search's two adults.
        val request = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY,
            listOf(StreamingFlightSearchRequestLeg(airport("BOS"), airport("JFK"), LocalDate.of(2027, 3, 1), DatePickerFlexibleDateOption.EXACT)),
            PageSource.FRONT_DOOR)
        // Set before fetchFlightDetails reads the request.
        request.setCheckedBagsCount(checkedBags)
        // USD as the currency code and PERSON_TAXES as the price mode; every other member of both
        // interfaces comes from allOff.
        val repository = FlightDetailsRepositoryImpl(
            object : CurrencyRepository by allOff() {
                override val selectedCurrencyCode = "USD"
            },
            BasicServiceStrategyImpl().newService(FlightDetailsApi::class, SearchDetailsGson.INSTANCE.gsonConverter, standIn.url, OkHttpClient()),
            dispatchers,
            object : FlightsPriceOptionSource by allOff() {
                override fun getSelectedFlightsPriceOption() = PriceDisplayMode.PERSON_TAXES
            },
        )
        // The search id and the trip's result id select which details the server returns.
        return repository.fetchFlightDetails(request, searchId, trip.resultId)
    }

    @Test
    fun aResultIsBookedWithItsAirlineAtTheSearchedPriceWithTheCheckedBag() = runBlocking {
        val (searchId, trip) = searchedTrip()
        // single fails unless the trip has exactly one booking option, the one compared against
        // below.
        val option = trip.bookingOptions.single()

        val details = details(searchId, trip, checkedBags = 1)

        // The airline that sold the trip in the results books it first; the requested checked bag adds its fee.
        val provider = details.providers.first()
        // The first provider must be the option's own provider, and a direct one.
        assertEquals(option.providerCode, provider.providerCode)
        assertTrue(provider.isDirectProvider)
        // The provider's total is the option's display price plus 35 for the bag: an option at 200
        // gives 235, compared within 0.001.
        assertEquals(option.displayPrice.price + 35, provider.totalPrice.toDouble(), 0.001)
        // Twice the per-person total, for the search's two adults: 235 gives 470.
        assertEquals(provider.totalPrice.toDouble() * 2, provider.totalPriceForAllTravelers.toDouble(), 0.001)
        assertEquals(1, provider.numCheckedBags)
        // Only a non-empty bag fee text is required; its wording is not checked.
        assertTrue(provider.baggageFeeString.isNotEmpty())
    }

    @Test
    fun theDetailsGiveTheTripsLegAndTheSearchsTravellers() = runBlocking {
        val (searchId, trip) = searchedTrip()

        val details = details(searchId, trip, checkedBags = 0)

        // The trip's one nonstop leg and the search's two adults.
        val segment = details.legs.single().segments.single()
        assertEquals("JFK", segment.destinationAirportCode)
        assertEquals("Economy", segment.cabinClass)
        assertFalse(details.legs.single().anySegmentHasWarning())
        assertEquals(2, details.ptc.adults)
    }

    /** A details screen: it records the providers it is asked to book. */
    class ReceiptHost : FragmentActivity(), ReceiptInfoListener {
        /**
         * Each book click adds the provider code and the index passed with it, in click order.
         */
        val booked = mutableListOf<Pair<String, Int>>()
        override fun onProviderClick(provider: FlightProvider, lannenexIndex: Int) {
            booked += provider.providerCode to lannenexIndex
        }
        /**
         * The other listener calls do nothing, and isItemSaved answers false.
         */
        override fun onReceiptInfoClick(provider: FlightProvider, isActiveProvider: Boolean, lannenexIndex: Int) = Unit
        override fun onTripApprovalRequested(bookingId: String) = Unit
        override fun isItemSaved() = false
    }

    @Test
    fun theReceiptBreaksThePriceDownAndItsButtonBooksTheProvider() = runBlocking {
        val (searchId, trip) = searchedTrip()
        val provider = details(searchId, trip, checkedBags = 1).providers.first()
        // setup takes the activity through create, start and resume, so the dialog can be shown on
        // it.
        val host = Robolectric.buildActivity(ReceiptHost::class.java).setup().get()

        // The 3 is the index the book click is expected to pass to onProviderClick, as the last
        // assertion checks.
        FlightReceiptDialogFragment.show(host.supportFragmentManager, provider, true, 3, false)
        // Idling the main looper runs the pending fragment work, so the dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // One row a receipt line: the fare, the checked bag at its fee, and the total.
        val dialog = (host.supportFragmentManager.findFragmentByTag("ReceiptDialogFragment.TAG") as FlightReceiptDialogFragment).requireDialog()
        val rows = dialog.requireViewById<android.view.ViewGroup>(R.id.receiptContainer)
        // Three rows with one bag: fare, bag and total.
        assertEquals(3, rows.childCount)
        assertEquals("1 checked bag", rows.getChildAt(1).requireViewById<TextView>(R.id.receiptName).text.toString())
        assertEquals("$35", rows.getChildAt(1).requireViewById<TextView>(R.id.receiptValue).text.toString())
        // toLong drops any fraction, so a total of 235.0 shows as $235.
        assertEquals("$" + provider.totalPrice.toLong(), rows.getChildAt(2).requireViewById<TextView>(R.id.receiptValue).text.toString())

        // Its book button books with the provider, at the row's index.
        dialog.requireViewById<TextView>(R.id.bookButton).performClick()
        // Exactly one click is recorded, with the provider's code and index 3.
        assertEquals(listOf(provider.providerCode to 3), host.booked)
    }
}
