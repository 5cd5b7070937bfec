/*
 * Builds CarPriceAlertViewModel through Koin from DatabaseModule, priceAlertsModule and
 * AlertsComponent. Network services come from TravelServiceStandIn, and the remaining dependencies
 * are answered by reflection proxies. The single test walks the toggle: it switches on and creates
 * the alert, then reads it back through IrisPriceAlertsRepository. It then checks the initial
 * toggle state of two more view models and switches off. Work finishes asynchronously, so every
 * step is followed by waitFor, which polls the UI state while idling the main looper. The
 * database, Koin and the service are shut down after the test, in that order.
 */
package com.pelratra.android.details.cars.pricealerts

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import alerts.AlertsComponent
import app.di2.module
import app.di2.priceAlertsModule
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.LannenexPriceAlertTracker
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalTime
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
 * The price alert switch of a car result's details, as the price alerts module joins its view
 * model to the Iris alerts repository, against the travel service stand-in: switching it on for a
 * rental stores an exact-dates car alert for that result, a later screen of the same result finds
 * it (and one of another result does not), and switching it off deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class CarPriceAlertViewModelTest {

    /**
     * Created fresh in setUp and closed last in tearDown.
     */
    private lateinit var standIn: TravelServiceStandIn

    /**
     * One location serves as both ends, so the stored pick-up and drop-off airport codes are both
     * LIS.
     */
    private val lisbon = CarSearchLocationParams.Builder().setDisplayName("Lisbon").setSearchFormPrimary("Lisbon")
        .setAirportCode("LIS").build()
    /**
     * The request the alert is made from; its times feed the stored details.
     */
    private val request = StreamingCarSearchRequest(lisbon, LocalDate.of(2027, 6, 1), LocalTime.of(10, 30),
        lisbon, LocalDate.of(2027, 6, 5), LocalTime.of(17, 0), null, PageSource.FRONT_DOOR)

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // Services bound to a device session client created with "device-1".
        val services = standIn.services(standIn.deviceSessionClient("device-1"))
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(DatabaseModule.module, priceAlertsModule, AlertsComponent().module(), module {
                single<ApiServicesFactory> { services }
                single { CoroutineDispatchers() }
                // Every CurrencyRepository method returns "EUR", whatever its return type.
                single<CurrencyRepository> { proxy(CurrencyRepository::class.java) { "EUR" } }
                // A signed-out user: the alert asks for push notifications only.
                single<LoginController> { proxy(LoginController::class.java) { if (it == java.lang.Boolean.TYPE) false else null } }
                // Every call returns a Server with country code PT.
                single<ServerConfigProvider> { proxy(ServerConfigProvider::class.java) { Server(countryCode = "PT") } }
                // Every call returns null.
                single<LannenexPriceAlertTracker> { proxy(LannenexPriceAlertTracker::class.java) { null } }
            })
        }
    }

    /**
     * Answers each call from the method's return type alone, not its name or arguments. For
     * example, the LoginController lambda gives false for every method returning a primitive
     * boolean.
     */
    private fun <T> proxy(type: Class<T>, answer: (Class<*>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.returnType) })

    @After
    fun tearDown() {
        // Read from Koin while the context is still running; after stopKoin, GlobalContext.get()
        // would throw.
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        // Closed last, after Koin is stopped.
        standIn.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Waits at most 20 s.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each round runs queued main-looper work, then sleeps 50 ms so background work can
            // progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Checked once more, so a timeout fails the test instead of passing silently.
        assertTrue(condition())
    }

    /**
     * Blocks for the first list the repository's flow emits.
     */
    private fun storedAlerts() = runBlocking { GlobalContext.get().get<IrisPriceAlertsRepository>().getPriceAlerts().first() }

    @Test
    fun switchingTheAlertOnStoresItForTheResultAndOffDeletesIt() {
        val koin = GlobalContext.get()
        val details = koin.get<CarPriceAlertViewModel>()
        details.onToggleStateChanged(true, request, "result-7")
        // Switching on first asks the screen to check notifications; the screen then creates it.
        waitFor { !details.uiState.value.isEnabled }
        // Uses the same request and result id the toggle was switched with.
        details.createCarDetailPriceAlert(request, "result-7")
        // Checked and enabled together mark the create as finished.
        waitFor { details.uiState.value.isChecked && details.uiState.value.isEnabled }

        // single() throws unless exactly one alert is stored.
        val alert = storedAlerts().single()
        assertEquals(PriceAlertType.CAR_ALERT_EXACT_DATES, alert.type)
        val stored = alert.details as CarsExactDatesPriceAlertDetailsUiModel
        assertEquals(listOf("result-7", "LIS", "LIS"), listOf(stored.resultId, stored.pickupAirportCode, stored.dropOffAirportCode))
        // Times are stored as whole hours: 10:30 gives 10, and 17:00 gives 17.
        assertEquals(listOf(10, 17), listOf(stored.pickupTime, stored.dropOffTime))

        val sameResult = koin.get<CarPriceAlertViewModel>()
        // Looks up the stored alerts for this request and result id; a match turns the toggle on.
        sameResult.initializeToggleState(request, "result-7")
        waitFor { sameResult.uiState.value.isChecked }
        val otherResult = koin.get<CarPriceAlertViewModel>()
        // Set to checked first, so the wait below proves the lookup for result-8 cleared it,
        // rather than it never being set.
        otherResult.updateUiState(isChecked = true)
        otherResult.initializeToggleState(request, "result-8")
        waitFor { !otherResult.uiState.value.isChecked }

        // Switching off with the matching result id deletes the stored alert.
        sameResult.onToggleStateChanged(false, request, "result-7")
        waitFor { !sameResult.uiState.value.isChecked }
        // Nothing is left in the repository.
        assertEquals(emptyList<Any>(), storedAlerts())
    }
}
