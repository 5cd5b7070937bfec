/*
 * Builds a Koin graph from the price alert and database modules plus test bindings, runs
 * PriceAlertDetailsActivity against TravelServiceStandIn and checks the route text it shows. start
 * opens a device session named device-1 and shares one PriceAlertsRetrofitService between the test
 * and the graph. stop must close the database while Koin is still running. The test creates an
 * alert, lists it back, builds the details intent from a list activity and compares the screen's
 * route line.
 */
package com.pelratra.android.pricealerts.detail

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di.PriceAlertsModule
import app.di2.priceAlertsModule
import com.pelratra.android.R
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.I18NUtilsImpl
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import app.flights.filter.FlightsFilterStateFormatter
import com.pelratra.android.pricealerts.PriceAlertConstants
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import com.pelratra.android.search.common.performance.IrisSearchPerformanceTrackingDataSource
import com.pelratra.android.search.common.performance.ResultShiftCalculator
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import app.datetime.DateTimeProvider
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ServerConfigProvider
import java.time.LocalDate

/**
 * Opening a lowest-fares price alert on its details screen, as the alerts list's action opens it: the
 * screen shows the alert that the travel service stand-in (stubs/backend) keeps.
 */
@RunWith(RobolectricTestRunner::class)
class PriceAlertDetailsActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var service: PriceAlertsRetrofitService

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // The preferences binding answers this same id for getDeviceId, and alerts() passes it
        // too, so creating, listing and showing all refer to one device's alerts.
        val client = standIn.deviceSessionClient("device-1")
        val services = standIn.services(client)
        // Built once and bound as a single below, so any Koin lookup of the service gets this same
        // instance.
        service = services.newService(PriceAlertsRetrofitService::class)
        startKoin {
            modules(
                DatabaseModule.module, priceAlertsModule, PriceAlertsModule.module, PriceAlertConstants().priceAlertsModule(),
                screenTestModule(preferences = proxy { name, _ -> if (name == "getDeviceId") "device-1" else null }),
                module {
                    single<ApiServicesFactory> { services }
                    single { service }
                    single<I18NUtils> { I18NUtilsImpl(app) }
                    // These proxies answer null for every call. The exception is the currency
                    // repository, which answers USD for getSelectedCurrencyCode, the code the
                    // alert is created and listed with.
                    single<PriceFormatter> { proxy { _, _ -> null } }
                    single<FlightsFilterStateFormatter> { proxy { _, _ -> null } }
                    single<CurrencyRepository> { proxy { name, _ -> if (name == "getSelectedCurrencyCode") "USD" else null } }
                    single<ServerConfigProvider> { proxy { _, _ -> Server(countryCode = "US") } }
                    single {
                        // The tracker is assembled by hand. The tracking data source's first
                        // argument answers null for every call, and the tracker's last argument is
                        // resolved from Koin by get().
                        FlightSearchPerformanceTracker(
                            SearchPerformanceTracker(IrisSearchPerformanceTrackingDataSource(proxy { _, _ -> null }, IrisErrorParser(Gson())),
                                ResultShiftCalculator(), DateTimeProvider()),
                            CoroutineScope(SupervisorJob()), get(),
                        )
                    }
                },
            )
        }
    }

    @After
    fun stop() {
        // The database comes from the Koin graph, so it is closed before stopKoin; after stopKoin,
        // GlobalContext.get() would throw.
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        standIn.close()
    }

    private fun alerts(): List<PriceAlert> = service.fetchPriceAlertsList("USD", "device-1", null).blockingGet()

    @Test
    fun anOpenedAlertShowsTheRouteTheServiceKeeps() {
        service.createPriceAlert(PriceAlertCreationRequest(
            deliveryTypeKeys = listOf(NotificationType.EMAIL),
            deliveryFrequencyKey = PriceAlertFrequency.DAILY,
            currencyCode = "USD",
            alertType = PriceAlertType.FLIGHTS_ANY_TIME,
            originOrPickupAirportCode = "BOS",
            destinationOrDropOffAirportCode = "JFK",
            flightsAdultCount = 1,
        )).blockingGet()
        // single() fails unless exactly one alert is listed. Each test starts a new
        // TravelServiceStandIn, so only this alert is expected for device-1.
        val alert = alerts().single()
        // The alerts list's screen opens it (its row action hands over the list's activity).
        val caller = Robolectric.buildActivity(PriceAlertListActivity::class.java).get()

        // The caller is only instantiated, not taken through its lifecycle, and serves as the
        // context for buildIntent. setup() then creates, starts and resumes the details screen.
        val screen = Robolectric.buildActivity(PriceAlertDetailsActivity::class.java,
            PriceAlertDetailsActivity.buildIntent(caller, alert, false)).setup().get()

        // The expected line is the hyphenated route resource filled with the airport names for BOS
        // and JFK, compared with the text the screen shows.
        assertEquals(app.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, "Logan International", "John F. Kennedy International"),
            screen.findViewById<TextView>(R.id.searchLocation)!!.text.toString())
    }
}
