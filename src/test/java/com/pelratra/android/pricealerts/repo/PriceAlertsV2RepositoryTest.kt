/*
 * Starts Koin with the application context, the database module, the price alerts module and test
 * bindings. From that graph it resolves the concrete PriceAlertsV2RepositoryImpl and, in one test,
 * PriceAlertViewModel. The network side is TravelServiceStandIn with a device-1 session. The
 * currency, login and server config bindings are reflection proxies that answer one fixed value
 * for every call. Tests create alerts, read them back through the repository's flow and delete
 * them; tearDown must close the database before Koin stops.
 */
package com.pelratra.android.pricealerts.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.database.MainDatabase
import app.di2.priceAlertsModule
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.model.CarExactPriceAlertRequestParams
import com.pelratra.android.pricealerts.model.IrisFlightExactAlert
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertAction
import com.pelratra.android.pricealerts.model.PriceAlertErrorType
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.core.coroutines.CoroutineDispatchers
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
import server.ServerConfigProvider
import android.os.Looper
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalTime
import com.pelratra.android.testing.TravelServiceStandIn

/**
 * Creating, listing and deleting price alerts through the Iris (v2) repository and the price alert view model, as the price
 * alerts Koin module (app.di2) joins them, against the travel service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class PriceAlertsV2RepositoryTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var repository: PriceAlertsV2RepositoryImpl

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val client = standIn.deviceSessionClient("device-1")

        val services = standIn.services(client)
        startKoin {
            // androidContext puts the application Context into the graph for the modules that
            // resolve one.
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(DatabaseModule.module, priceAlertsModule, module {
                single<ApiServicesFactory> { services }
                single { CoroutineDispatchers() }
                single<CurrencyRepository> { proxy(CurrencyRepository::class.java) { "USD" } }
                // A signed-out user: the alerts ask for push notifications only.
                single<LoginController> { proxy(LoginController::class.java) { null } }
                single<ServerConfigProvider> { proxy(ServerConfigProvider::class.java) { Server(countryCode = "US") } }
            })
        }
        // Resolved as the concrete class, so the graph must expose PriceAlertsV2RepositoryImpl
        // itself and not only an interface.
        repository = GlobalContext.get().get<PriceAlertsV2RepositoryImpl>()
    }

    /**
     * Every call on the proxy returns answer(), whatever the method or arguments.
     * Proxy.newProxyInstance only accepts interfaces, so type must be one.
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> answer() })

    @After
    fun tearDown() {
        // Closed through GlobalContext, so this must run before stopKoin.
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        standIn.close()
    }

    private fun flightAlert() = IrisFlightExactAlert(
        alertType = PriceAlertType.FLIGHTS_EXACT_DATES,
        notificationTypes = listOf(NotificationType.EMAIL),
        currencyCode = "USD",
        countryCode = "US",
        paused = false,
        originAirportCode = "BOS",
        destinationAirportCode = "JFK",
        departDate = LocalDate.of(2027, 3, 4),
        returnDate = LocalDate.of(2027, 3, 9),
        travelersAdult = 1,
    )

    @Test
    fun createdAlertIsListedAndGoneOnceDeleted() = runBlocking {
        // The cast throws unless creation succeeded, ending the test with that error.
        val created = repository.createPriceAlert(PriceAlertRequest(flightAlert()))
        val alert = (created as PriceAlertResult.Success).data

        // first() takes the flow's first emission, and single() demands exactly one alert in it.
        val listed = repository.getPriceAlerts().first().single()
        assertEquals(alert.id, listed.id)
        assertEquals(PriceAlertType.FLIGHTS_EXACT_DATES, listed.type)
        val details = listed.details as FlightsExactDatesPriceAlertDetailsUiModel
        // Pairs let one assertion check both airports and report both on failure.
        assertEquals("BOS" to "JFK", details.originAirportCode to details.destinationAirportCode)
        assertEquals(LocalDate.of(2027, 3, 4), details.departureDate)

        val removed = repository.removePriceAlert(alert.id) as PriceAlertResult.Success
        assertTrue(removed.data.success)
        // emptyList<Any>() equals any empty list, since list equality compares elements only.
        assertEquals(emptyList<Any>(), repository.getPriceAlerts().first())
    }

    @Test
    fun carAlertBuiltByTheRequestFactoryIsCreatedThroughTheViewModel() {
        val koin = GlobalContext.get()
        val request = koin.get<PriceAlertRequestFactory>().createCarExactPriceAlert(
            CarExactPriceAlertRequestParams(
                pickupDate = LocalDate.of(2027, 5, 1), dropOffDate = LocalDate.of(2027, 5, 4),
                pickupCity = null, dropOffCity = null, pickupAirportCode = "BOS", dropOffAirportCode = "JFK",
                pickUpTime = LocalTime.of(10, 30), dropOffTime = LocalTime.of(18, 0), carTypes = null,
            )
        )
        // The request's country code is expected to match the country the server config proxy
        // answers.
        assertEquals(listOf(NotificationType.PUSH_NOTIFICATION) to "US", request.notificationTypes to request.countryCode)

        val viewModel = koin.get<PriceAlertViewModel>()
        viewModel.createExactCarPriceAlert(request)
        // The view model publishes its result through createPriceAlertResult. Each pass of this
        // loop idles the main looper and then sleeps 50 ms, for up to twenty seconds. If nothing
        // arrives, the cast below fails on the null value.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.createPriceAlertResult.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val created = (viewModel.createPriceAlertResult.value as PriceAlertResult.Success).data

        // This test body is not inside runBlocking, so the flow read gets its own.
        val listed = runBlocking { repository.getPriceAlerts().first() }.single()
        assertEquals(created.id, listed.id)
        assertEquals(PriceAlertType.CAR_ALERT_EXACT_DATES, listed.type)
        val details = listed.details as CarsExactDatesPriceAlertDetailsUiModel
        assertEquals(listOf("BOS", "JFK"), listOf(details.pickupAirportCode, details.dropOffAirportCode))
        // The details keep whole hours: the 10:30 pickup becomes 10 and the 18:00 drop-off becomes
        // 18.
        assertEquals(listOf(10, 18), listOf(details.pickupTime, details.dropOffTime))
        assertEquals(LocalDate.of(2027, 5, 1) to LocalDate.of(2027, 5, 4), details.pickupDate to details.dropOffDate)
    }

    @Test
    fun deletingAnUnknownAlertFailsAsNotFound() = runBlocking {
        // No alert with this id was created, so TravelServiceStandIn's delete fails; the failure
        // carries the type NOT_FOUND and the DELETE action.
        val failure = repository.removePriceAlert("no-such-alert") as PriceAlertResult.Failure
        assertEquals(PriceAlertErrorType.NOT_FOUND, failure.exception.type)
        assertEquals(PriceAlertAction.DELETE, failure.exception.api)
    }
}
