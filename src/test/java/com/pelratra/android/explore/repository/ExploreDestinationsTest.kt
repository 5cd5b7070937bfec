/*
 * Runs the explore repository and the destination-details view models against a
 * TravelServiceStandIn under Robolectric, with a fresh standIn and ApiServicesFactory built before
 * each test and closed after it. Repository tests register a LocalBroadcastManager receiver that
 * collects every broadcast ExploreState, start a fetch, then poll until a finished state or filled
 * LiveData appears, idling the main looper and sleeping in each pass. The repository() helper
 * builds ExploreRepositoryImpl with real explore, city-image and weather services from the standIn
 * and interface proxies for the rest, and each test may override the location, nearby-airport,
 * wishlist or config parts. The view-model tests start Koin with the types those view models read
 * and stop it in a finally block, so that the next test can start it again.
 */
package com.pelratra.android.explore.repository

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.explore.filter.DefaultExploreResultFilter
import app.syrivia.AddToWishlistParams
import app.explore2.ExploreMapBoundsMapper
import app.pricing.PriceDisplayConfig
import app.wishlist.tracking.WishlistLannenexTracker
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.explore.ExploreServicesModule
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekService
import com.pelratra.android.explore.details.CheapestDatesItem
import com.pelratra.android.explore.details.CityCheapestDatesInfo
import com.pelratra.android.explore.details.CityImageViewModel
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel
import com.pelratra.android.explore.details.ExplorePriceGraphViewModel
import com.pelratra.android.explore.model.ExploreAirport
import com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel
import com.pelratra.android.explore.model.ExploreCity
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.impl.NearbyAirportsServiceImpl
import com.pelratra.android.testing.mainLooperSchedulers
import com.pelratra.android.testing.proxy
import com.pelratra.android.trips.wishlist.repository.WishlistRepository
import com.pelratra.android.trips.wishlist.repository.WishlistRepositoryImpl
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.DurationValue
import explore.filter.ExploreFilterStateBuilder
import explore.search.LannenexExploreTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.LocalDate
import com.pelratra.android.testing.TravelServiceStandIn
import summaries.SummariesDataSource
import wishlist.WishlistApi

/** The explore map's destinations, and a destination's pictures, weather, cheapest dates and price graph in its details, through the app's repositories against the travel service stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class ExploreDestinationsTest {

    /**
     * Replaced before each test, so no test sees state left by another; its url is also the prefix
     * the picture URLs are checked against.
     */
    private lateinit var standIn: TravelServiceStandIn
    /**
     * Every real network service, in repository() and in the Koin modules, is built from this
     * factory, so startStandIn must have run before either is used.
     */
    private lateinit var services: ApiServicesFactory
    /**
     * Passed to the repository as its externalScope; the SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Robolectric's application context, shared by the broadcast receivers and the view models;
     * tests cast it to Application where a constructor needs one.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startStandIn() {
        standIn = TravelServiceStandIn()
        services = standIn.services()
    }

    @After
    fun stopStandIn() {
        // The scope is cancelled before the standIn is closed, so repository coroutines stop
        // before the server they call goes away.
        scope.cancel()
        standIn.close()
    }

    @Test
    fun nonStopSearchBroadcastsNearbyDestinationsWithTheirFilterBounds() {
        // Filled in arrival order; LocalBroadcastManager hands deliveries to the main looper,
        // which only runs them when the wait loop idles it.
        val states = mutableListOf<ExploreState>()
        // Registered before fetchResults, so no broadcast from the fetch can be missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // The !! fails the test if a broadcast carries no state under EXTRA_STATE.
                @Suppress("DEPRECATION")
                states += intent.getParcelableExtra<ExploreState>(ExploreRepository.EXTRA_STATE)!!
            }
        }, IntentFilter(ExploreRepository.ACTION_EXPLORE_BROADCAST))

        // NONSTOP in the request is expected to come back in the query as stops "0".
        repository().fetchResults(ExploreRequest(airportCode = "BOS", stops = DurationValue.NONSTOP))

        // Wall-clock deadline of 20 seconds; each pass either finds a finished state or idles the
        // main looper, so posted work runs, and sleeps 20 ms, so background calls to the standIn
        // can progress.
        val deadline = System.currentTimeMillis() + 20_000
        // Null and Loading states are skipped; any other state ends the loop, and a non-Success
        // one then fails at the cast below rather than by timeout.
        while (states.none { it.uiState !is ExploreUIState.Loading && it.uiState != null }) {
            check(System.currentTimeMillis() < deadline) { "no explore result was broadcast" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The newest state received, which is the one that ended the loop or a later one.
        val state = states.last()
        // The cast fails the test unless the repository ended in Success.
        val success = state.uiState as ExploreUIState.Success

        assertEquals("BOS", state.query.airportCode)
        assertEquals("0", state.query.stops)
        // The origin is resolved from the request's code, not only echoed in the query.
        assertEquals("BOS", success.origin.shortName)
        // Non-stop from Boston: New York is near enough, Sydney is not.
        val cities = success.filteredResults.map { it.city?.id }
        assertTrue("NYC" in cities)
        assertTrue("SYD" !in cities)
        assertTrue(success.filteredResults.all { it.getNumStops() == 0 })
        // The price bound comes from the destinations the service answered.
        assertEquals(success.results.maxOf { it.flightInfo!!.price }, state.filterState!!.boundaries.maximumPrice)
    }

    @Test
    fun withNoAirportKnownTheMapStartsFromTheAirportNearestTheUser() {
        val states = mutableListOf<ExploreState>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                states += intent.getParcelableExtra<ExploreState>(ExploreRepository.EXTRA_STATE)!!
            }
        }, IntentFilter(ExploreRepository.ACTION_EXPLORE_BROADCAST))
        // The device is in Chicago; the user has no home airport, stored code or flight origin.
        val repository = repository(
            locationController = proxy { name, _ -> if (name == "getFastLocationCoordinatesSingle") Single.just(Pair<Double?, Double?>(41.88, -87.63)) else null },
            nearbyAirportsRepository = NearbyAirportsServiceImpl(services),
        )

        // As the explore screen opens: its state is cleared, then its first fetch has no request.
        repository.clearExploreState()
        // With a null request and no stored origin, only the coordinates can yield an airport;
        // they go through a real NearbyAirportsServiceImpl that asks the standIn.
        repository.fetchResults(null)

        val deadline = System.currentTimeMillis() + 20_000
        while (states.none { it.uiState !is ExploreUIState.Loading && it.uiState != null }) {
            check(System.currentTimeMillis() < deadline) { "no explore result was broadcast" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The origin picked from the standIn's nearby airports for 41.88, -87.63.
        assertEquals("ORD", states.last().query.airportCode)
    }

    @Test
    fun aSavedDestinationKeepsItsWishlistMarkWhenThePriceFilterChanges() {
        val states = mutableListOf<ExploreState>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                states += intent.getParcelableExtra<ExploreState>(ExploreRepository.EXTRA_STATE)!!
            }
        }, IntentFilter(ExploreRepository.ACTION_EXPLORE_BROADCAST))
        // New York is on the user's wishlist (the app's wishlist, on the device's session with the stand-in).
        val wishlist = WishlistRepositoryImpl(context as Application,
            standIn.services(standIn.deviceSessionClient("explore-wishlist")).newService(WishlistApi::class),
            mainLooperSchedulers(), proxy<SummariesDataSource> { _, _ -> Completable.complete() })
        // blockingGet waits until the standIn holds NYC, so the wishlist already has it when the
        // explore results are built.
        wishlist.addDestinationToWishlist(AddToWishlistParams("NYC", "NYC")).blockingGet()
        // The stub answers true to a method named Feature_Trips_Wishlist, false to any other
        // method returning boolean, and null otherwise.
        val repository = repository(appConfig = stub("Feature_Trips_Wishlist" to true), wishlistRepository = wishlist)
        repository.fetchResults(ExploreRequest(airportCode = "BOS"))
        val deadline = System.currentTimeMillis() + 20_000
        // This wait needs a Success; an error state would keep polling until the deadline.
        while (states.none { it.uiState is ExploreUIState.Success }) {
            check(System.currentTimeMillis() < deadline) { "no explore result was broadcast" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // first throws if NYC is missing from the filtered results, which fails the test.
        val newYork = (states.last().uiState as ExploreUIState.Success).filteredResults.first { it.city?.id == "NYC" }
        assertEquals("NYC", newYork.wishlistSummary?.destinationId)

        // The price filter set to New York's fare.
        runBlocking { repository.priceFilterUpdate(newYork.flightInfo!!.price) }
        // No polling follows, so the state read next is whatever the filter update has broadcast
        // by the time this idle returns.
        shadowOf(Looper.getMainLooper()).idle()

        // The cap equals NYC's own fare, so NYC must still pass the filter at exactly the cap;
        // first throws if it was filtered out.
        val shown = (states.last().uiState as ExploreUIState.Success).filteredResults.first { it.city?.id == "NYC" }
        assertEquals("NYC", shown.wishlistSummary?.destinationId)
    }

    @Test
    fun aDestinationsDetailsShowItsPicturesAndWeatherChart() {
        // As the destination details' gallery and weather section get them: the view models read
        // the app's explore repository, and the bars, from Koin.
        startKoin {
            // Koin singles are created on first request, so repository() runs when a view model
            // first asks for it, after startStandIn has set services.
            modules(module {
                single<ExploreRepository> { repository() }
                // These types get proxies from stub(): false for methods returning boolean, null
                // for all others.
                single<PriceDisplayConfig> { stub() }
                single { CoroutineDispatchers() }
                single<app.network2.NetworkInfoProvider> { stub() }
                single<app.settings.ApplicationSettings> { stub() }
                single<tracking.LannenexImageGalleryTracker> { stub() }
            })
        }
        // stopKoin sits in finally because startKoin throws while a Koin context is already
        // running, which would break the following tests.
        try {
            val gallery = CityImageViewModel(context as Application)
            // An empty observer keeps the LiveData active, since LiveData fed from other sources
            // only updates while observed.
            gallery.items.observeForever { }
            gallery.update(false, ExploreResult(city = ExploreCity(id = "NYC", name = "New York")))
            // One deadline covers both the picture wait and the weather wait below.
            val deadline = System.currentTimeMillis() + 20_000
            while (gallery.items.value.isNullOrEmpty()) {
                check(System.currentTimeMillis() < deadline) { "no pictures were shown" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The city's picture, then one of each of its airports, at the screen's width and the gallery's height.
            val pictures = gallery.items.value!!
            // Each URL is cut to the part between /dimg/ and .jpg, for example
            // .../dimg/airport/JFK.jpg?... becomes airport/JFK; the city picture must come first,
            // while the airports are sorted because their order is not checked.
            assertEquals(listOf("city/NYC", "airport/EWR", "airport/JFK", "airport/LGA"),
                pictures.map { it.substringAfter("/dimg/").substringBefore(".jpg") }.let { listOf(it[0]) + it.drop(1).sorted() })
            // The expected query carries the display width in pixels and the
            // exploreDetailsCityImageHeight dimension in pixels.
            val size = "width=${context.resources.displayMetrics.widthPixels}&height=${context.resources.getDimensionPixelSize(com.pelratra.android.R.dimen.exploreDetailsCityImageHeight)}"
            // removeSuffix lets the base url match whether or not it ends in a slash; the whole
            // list is the failure message.
            assertTrue(pictures.toString(), pictures.all { it.startsWith(standIn.url.removeSuffix("/")) && size in it })

            val weather = ExploreDetailsWeatherViewModel(context as Application)
            weather.update("JFK")
            // value!! assumes chartBars starts as an empty list rather than null.
            while (weather.chartBars.value!!.isEmpty()) {
                check(System.currentTimeMillis() < deadline) { "no weather was charted" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val bars = weather.chartBars.value!!
            assertEquals(true, weather.visible.value)
            // One bar for each month of a year.
            assertEquals(12, bars.size)
            // The chart starts at this month and wraps round the year.
            assertEquals(LocalDate.now().withDayOfMonth(1), bars.first().date)
            // For example, a run in March expects the first bar on March 1 and the last bar in
            // February.
            assertEquals(LocalDate.now().withDayOfMonth(1).minusMonths(1).month, bars.last().date.month)
            assertTrue(bars.all { it.primaryText.endsWith("°C") && it.secondaryText!!.contains("°C |") })
        } finally {
            stopKoin()
        }
    }

    @Test
    fun aDestinationsDetailsShowItsCheapestDatesAndPriceGraph() {
        // As the map's bottom sheet updates them from Boston to a New York pick: the cheapest dates while travel
        // restrictions are not shown, the price graph while they are; the services and bars come from Koin.
        val departure = LocalDate.now().plusDays(20)
        // The Koin module gives the cheapest-dates and price-graph view models their day-of-week
        // service, schedulers, formatter, tracker and feature config.
        startKoin {
            modules(module {
                // The day-of-week service comes from the standIn's factory, so the dates and fares
                // come from it.
                single { services.newService(DayOfWeekService::class) }
                single { mainLooperSchedulers() }
                // The proxy answers formatPriceRounded with "$" plus its first argument, for
                // example 412 becomes "$412", which prices() strips and parses back; the proxy
                // answers every other method with null.
                single<PriceFormatter> { proxy { name, args -> if (name == "formatPriceRounded") "$" + args!![0] else null } }
                single<LannenexExploreTracker> { proxy { _, _ -> null } }
                single<com.pelratra.android.common.AppFeatureConfig> { proxy { _, _ -> null } }
            })
        }
        try {
            val dates = ExploreCheapestDatesViewModel(context as Application)
            dates.cheapestDates.observeForever { }
            dates.cheapestPriceText.observeForever { }
            // A seven-night trip departing 20 days from today, from BOS to JFK in New York.
            dates.update(false, CityCheapestDatesInfo("BOS", "John F. Kennedy International", "JFK", "New York", "NYC", departure, departure.plusDays(7)))
            val graph = ExplorePriceGraphViewModel(context as Application, mainLooperSchedulers())
            graph.update(true, "BOS", ExploreResult(airport = ExploreAirport(shortName = "JFK"), departDate = departure, returnDate = departure.plusDays(7)))
            val deadline = System.currentTimeMillis() + 20_000
            // Waits until the week list, the month bars and the price-graph bars are all filled;
            // the value!! calls assume both chartBars start as empty lists.
            while (dates.cheapestDates.value.isNullOrEmpty() || dates.chartViewModel.chartBars.value!!.isEmpty() || graph.chartBars.value!!.isEmpty()) {
                check(System.currentTimeMillis() < deadline) { "no cheapest dates or price graph were shown" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // A bar a month of the coming weeks, the last month chosen, whose weeks the list shows, cheapest first, with the
            // cheapest one's fare named above them; clearing the month shows the five cheapest weeks of them all.
            val months = dates.chartViewModel.chartBars.value!!.map { it.date }
            assertEquals(true, dates.chartViewModel.visible.value)
            // Six to eight bars, each on the first of a month, ascending with no repeats, since
            // the list must equal its own sorted and distinct form.
            assertTrue(months.toString(), months.size in 6..8 && months.all { it.dayOfMonth == 1 } && months == months.sorted().distinct())
            // Exactly one bar is selected, and it is the last month.
            assertEquals(listOf(months.last()), dates.chartViewModel.chartBars.value!!.filter { it.selected.value == true }.map { it.date })
            // Reads the current list on each call, so the call after the click sees the new list.
            fun prices() = dates.cheapestDates.value!!.map { (it as CheapestDatesItem).price.removePrefix("$").toInt() }
            val inMonth = prices()
            // One to five weeks, in ascending order of price.
            assertTrue(inMonth.toString(), inMonth.size in 1..5 && inMonth == inMonth.sorted())
            // The headline ends with the lowest price in the month, for example "$199".
            assertTrue(dates.cheapestPriceText.value!!.endsWith("$" + inMonth.first()))
            // The listener is invoked directly with a new View; the idle then lets the cleared
            // selection's list be posted.
            dates.selectedMonthTextClickListener.onClick(android.view.View(context))
            shadowOf(Looper.getMainLooper()).idle()
            val all = prices()
            // Exactly five weeks, still ascending, and the first can only be cheaper than or equal
            // to the month's cheapest, since the month's weeks are among all weeks.
            assertTrue(all.toString(), all.size == 5 && all == all.sorted() && all.first() <= inMonth.first())
            assertTrue(dates.chartViewModel.chartBars.value!!.none { it.selected.value == true })
            // The price graph: this year's and last year's average fare of each month of the coming year, from this month on.
            assertEquals(true, graph.visible.value)
            // Twelve bars, one for each month from this month on.
            assertEquals(12, graph.chartBars.value!!.size)
            // Only the year and month of the first bar are compared, since both dates are moved to
            // day 1.
            assertEquals(LocalDate.now().withDayOfMonth(1), graph.chartBars.value!!.first().date.withDayOfMonth(1))
        } finally {
            stopKoin()
        }
    }

    /**
     * Builds the repository under test: the explore API, city images and weather are real services
     * against the standIn, and each parameter left at its default is a stub() proxy.
     */
    private fun repository(
        locationController: LocationProvider = stub(),
        nearbyAirportsRepository: NearbyAirportsService = stub(),
        wishlistRepository: WishlistRepository = stub(),
        appConfig: com.pelratra.android.common.AppFeatureConfig = stub(),
    ): ExploreRepositoryImpl {
        // One CurrencyRepository answering "USD" to getSelectedCurrencyCode is shared by the
        // repository and the query mapper, so both see the same currency.
        val currency = stub<com.pelratra.android.preferences.currency.CurrencyRepository>("getSelectedCurrencyCode" to "USD")
        // A single ExploreServicesModule provides the explore API, image and weather services, all
        // built on the standIn's factory.
        val exploreModule = ExploreServicesModule()
        return ExploreRepositoryImpl(
            userResources = stub(),
            exploreApi = app.explore2.ExploreRepositoryImpl(appConfig, exploreModule.providesExploreApiService(services)),
            appContext = context,
            mapper = ExploreMapBoundsMapper(),
            networkStateManager = stub(),
            currencyRepository = currency,
            locationController = locationController,
            nearbyAirportsRepository = nearbyAirportsRepository,
            appConfig = appConfig,
            wishlistRepository = wishlistRepository,
            exploreQueryMapper = ExploreQueryMapperImpl(currency),
            dispatchers = CoroutineDispatchers(),
            externalScope = scope,
            cityImagesRetrofitService = exploreModule.providesCityImagesRetrofitService(services),
            weatherService = exploreModule.providesWeatherService(services),
            countryConfig = stub(),
            exploreFilterStateBoundariesFactory = ExploreFilterStateBuilder(),
            lannenexWishlistTracker = WishlistLannenexTracker(stub(), stub()),
            searchParamsStorageFacade = stub(),
            exploreFilterEvaluationController = DefaultExploreResultFilter(),
        )
    }

    /** An app interface this job does not use: answers the named getters, and false or null otherwise. */
    private inline fun <reified T : Any> stub(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T
}
