package com.pelratra.android.frontdoor.recentsearches

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.RecentSearchesModule
import app.json.JsonConfig
import app.network2.NetworkInfoProvider
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.flight.data.network.dynamic.FlightSearchApi
import com.pelratra.android.testing.TravelServiceStandIn
import flight.dynamic.models.AirportsLocation
import flight.dynamic.models.DynamicFlightPollRequest
import flight.dynamic.models.DynamicFlightSearchMetaData
import flight.dynamic.models.DynamicFlightUserSearchParams
import flight.dynamic.models.PassengerType
import flight.dynamic.models.RequestLeg
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recentsearches.FlightSummaryViewModel
import schedulers.SchedulersProvider
import tracking.TrackingManager

/** The front door's recent searches: the session's searches read from the travel service stand-in, shown per vertical, a tap runs one again. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created in setUp and closed in tearDown, after Koin is stopped.
     */
    private lateinit var standIn: TravelServiceStandIn

    private inline fun <reified T> fake(answer: Any? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // This one client serves both the poll below and the Koin services, so the search and the
        // history read later belong to one device session.
        val client = standIn.deviceSessionClient("recent-searches-device")
        // A search this session started goes into its history.
        runBlocking {
            BasicServiceStrategyImpl().newService(FlightSearchApi::class, ConverterFactoryStrategy.JsonSerialization(JsonConfig.json).factory, standIn.url, client)
                .poll(DynamicFlightPollRequest(
                    userSearchParams = DynamicFlightUserSearchParams(
                        legs = listOf(RequestLeg(AirportsLocation(listOf("BOS")), AirportsLocation(listOf("JFK")), "2027-03-01")),
                        passengers = listOf(PassengerType.ADT, PassengerType.ADT),
                    ),
                    searchMetaData = DynamicFlightSearchMetaData(pageNumber = 1),
                ))
        }
        // The answer comes back on the client's thread; "main" hands it to the main looper, as on a device.
        val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
        // Every scheduler except main runs work inline on the calling thread. Main goes through
        // the main looper, so results land only when the test idles it.
        val trampoline = object : SchedulersProvider {
            override fun main(): Scheduler = mainThread
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.trampoline()
            override fun newThread(): Scheduler = Schedulers.trampoline()
        }
        startKoin {
            androidContext(app)
            modules(RecentSearchesModule.module, module {
                single<ApiServicesFactory> { standIn.services(client) }
                single<SchedulersProvider> { trampoline }
                single<NetworkInfoProvider> { fake(true) }
                single<TrackingManager> { fake() }
                single<FrontDoorTracker> { fake() }
                single<ResizeServlet> { fake() }
                single<AppFeatureConfig> { fake() }
                single<ApplicationSettings> { fake() }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun theSessionsFlightSearchIsListedUnderFlightsAndRunsAgainOnTap() {
        val viewModel = GlobalContext.get().get<RecentSearchesViewModel>()
        // The observer keeps the LiveData active, so its value is kept set while the test reads it
        // directly.
        viewModel.getCurrentVerticalItems().observeForever { }

        viewModel.onVerticalSelected(SearchVertical.FLIGHTS)
        viewModel.update()
        // Waits at most ten seconds, idling the main looper every 20 ms, because the history
        // arrives on the client's thread and is then posted to main.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.getCurrentVerticalItems().value.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single requires exactly one item, matching the one poll sent in setUp.
        val item = viewModel.getCurrentVerticalItems().value!!.single() as FlightSummaryViewModel
        // The row names the destination, as the history gives it.
        assertTrue(item.title, item.title.endsWith("(JFK)"))
        assertTrue(item.shouldPresentFlightInformation)

        // The stays tab shows none of the flight searches.
        viewModel.onVerticalSelected(SearchVertical.HOTELS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.getCurrentVerticalItems().value!!.isEmpty())

        viewModel.onVerticalSelected(SearchVertical.FLIGHTS)
        shadowOf(Looper.getMainLooper()).idle()
        item.onItemClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap's command carries the replayed search: BOS to JFK on 2027-03-01 with two adults,
        // matching the two ADT passengers that were polled.
        val request = viewModel.getRecentFlightSearchItemClickedCommand().value!!
        val leg = request.legs.single()
        assertEquals("BOS" to "JFK", leg.origin.airportCode to leg.destination.airportCode)
        assertEquals(LocalDate.of(2027, 3, 1), leg.departureDate)
        assertEquals(2, request.ptcParams.adultsCount)
    }
}
