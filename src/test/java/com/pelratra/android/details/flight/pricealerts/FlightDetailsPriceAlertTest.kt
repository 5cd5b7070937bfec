/*
 * Builds FlightPriceAlertViewModel through Koin from DatabaseModule, priceAlertsModule and
 * flightDetailsModule. Network services come from TravelServiceStandIn, and the other dependencies
 * are made by stub. One test creates an alert for a round trip and reads it back through
 * IrisPriceAlertsRepository and getMatchingFlightPriceAlertId. The other closes the service first,
 * then checks the failure and the toggle state. Creation finishes asynchronously, so each test
 * polls the view model's LiveData for up to 20 s while idling the main looper. tearDown closes the
 * database, stops Koin and closes the service, in that order.
 */
package com.pelratra.android.details.flight.pricealerts

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.flightDetailsModule
import app.di2.priceAlertsModule
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.model.PriceAlertAction
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.stub
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.LannenexPriceAlertTracker
import java.time.LocalDate
import kotlinx.coroutines.flow.first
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
import search.results2.PageSource
import server.ServerConfigProvider

/**
 * The price alert toggle of a flight's details screen, through the flight details Koin module (app.di2) and the price
 * alerts module, against the travel service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsPriceAlertTest {

    /**
     * Made in setUp; the failure test also closes it before creating.
     */
    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val services = standIn.services(standIn.deviceSessionClient("device-1"))
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(DatabaseModule.module, priceAlertsModule, flightDetailsModule(), module {
                single<ApiServicesFactory> { services }
                single { CoroutineDispatchers() }
                single { stub<CurrencyRepository>("getSelectedCurrencyCode" to "USD") }
                // A signed-out user: the alert asks for push notifications only.
                single { stub<LoginController>() }
                single { stub<ServerConfigProvider>("selectedServer" to Server(countryCode = "US")) }
                single { stub<LannenexPriceAlertTracker>() }
                single { stub<AppFeatureConfig>() }
                // The request's airports read their codes through it (no search by API code).
                single { stub<ApplicationSettings>() }
            })
        }
    }

    @After
    fun tearDown() {
        // Read from Koin before stopKoin, since GlobalContext.get() needs a running context.
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        standIn.close()
    }

    /**
     * The code serves as display name, form text and airport code alike.
     */
    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    @Test
    fun theToggleCreatesAnExactDatesAlertForTheResultThatTheScreenThenFinds() {
        // Two legs, out and back, with exact dates on each.
        val request = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, listOf(
            StreamingFlightSearchRequestLeg(airport("BOS"), airport("JFK"), LocalDate.of(2027, 3, 4), DatePickerFlexibleDateOption.EXACT),
            StreamingFlightSearchRequestLeg(airport("JFK"), airport("BOS"), LocalDate.of(2027, 3, 9), DatePickerFlexibleDateOption.EXACT),
        ), PageSource.FRONT_DOOR)
        val viewModel = GlobalContext.get().get<FlightPriceAlertViewModel>()

        // Called directly, without the toggle, so the test starts from creation.
        viewModel.createFlightDetailPriceAlert(request, "result-7")
        val deadline = System.currentTimeMillis() + 20_000
        // Stops at the first of success, failure or 20 s.
        while (viewModel.createPriceAlertSuccess.value == null && viewModel.createPriceAlertException.value == null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The !! fails the test if the create failed or timed out.
        val created = viewModel.createPriceAlertSuccess.value!!
        // A successful create leaves the toggle checked.
        assertTrue(viewModel.uiState.value.isChecked)

        // Exactly one alert is stored, taken from the repository's first emission.
        val listed = runBlocking { GlobalContext.get().get<IrisPriceAlertsRepository>().getPriceAlerts().first() }.single()
        // The stored alert is the one the create returned.
        assertEquals(created.id, listed.id)
        assertEquals(PriceAlertType.FLIGHTS_EXACT_DATES, listed.type)
        val details = listed.details as FlightsExactDatesPriceAlertDetailsUiModel
        // Origin and destination come from the first leg, BOS to JFK.
        assertEquals(listOf("BOS", "JFK", "result-7"), listOf(details.originAirportCode, details.destinationAirportCode, details.resultId))
        // The departure date is the first leg's date and the return date is the second leg's.
        assertEquals(LocalDate.of(2027, 3, 4) to LocalDate.of(2027, 3, 9), details.departureDate to details.returnDate)

        // Opening the same result again finds the alert, so the toggle shows on and turning it off removes this alert.
        assertEquals(created.id, runBlocking { viewModel.getMatchingFlightPriceAlertId(request, "result-7") })
    }

    @Test
    fun aFailedCreateLeavesTheToggleOffAndEnabledForAnotherTry() {
        // A single leg is enough here.
        val request = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, listOf(
            StreamingFlightSearchRequestLeg(airport("BOS"), airport("JFK"), LocalDate.of(2027, 3, 4), DatePickerFlexibleDateOption.EXACT),
        ), PageSource.FRONT_DOOR)
        val viewModel = GlobalContext.get().get<FlightPriceAlertViewModel>()

        // The user turns the toggle on, which disables it while the alert is made; the service cannot be reached.
        viewModel.onToggleStateChanged(true, request, "result-7")
        // Runs the toggle's main-looper work so the disabled state shows.
        shadowOf(Looper.getMainLooper()).idle()
        // Disabled while the alert is being made.
        assertEquals(false, viewModel.uiState.value.isEnabled)
        // Closing the service now makes the create below fail.
        standIn.close()
        // The same create the screen runs after the toggle.
        viewModel.createFlightDetailPriceAlert(request, "result-7")
        val deadline = System.currentTimeMillis() + 20_000
        // Waits only for the failure, up to 20 s.
        while (viewModel.createPriceAlertException.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // The failure is tagged with ADD, the action that failed.
        assertEquals(PriceAlertAction.ADD, viewModel.createPriceAlertException.value!!.api)
        // After the failure the toggle is enabled again and unchecked, i.e. true to false.
        assertEquals(true to false, viewModel.uiState.value.isEnabled to viewModel.uiState.value.isChecked)
    }
}
