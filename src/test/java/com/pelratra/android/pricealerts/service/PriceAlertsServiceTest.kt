/*
 * Drives PriceAlertsService under Robolectric with the start intents the app sends, and checks the
 * broadcasts it answers with against a TravelServiceStandIn server. Setup builds the Retrofit
 * service on the server's url with a device session client, puts it in Koin beside single-answer
 * proxies and the shared alert list, and registers a local receiver for the service's broadcast
 * action. Each test calls run, which starts the service and polls the collected broadcasts until
 * one of the wanted type arrives. Teardown stops Koin before closing the server, so every test
 * gets a fresh graph and a fresh server.
 */
package com.pelratra.android.pricealerts.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.network2.NetworkInfoProvider
import app.pricealerts.bridge.PriceAlertIntentType
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.MutablePriceAlertList
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy
import java.time.LocalDate
import com.pelratra.android.testing.TravelServiceStandIn

/** The price alert jobs of PriceAlertsService, as the app's job starts them, against the travel service stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class PriceAlertsServiceTest {

    /**
     * Created in startStandIn and closed in stopStandIn; its url and session client feed the
     * Retrofit service.
     */
    private lateinit var standIn: TravelServiceStandIn
    /**
     * Filled only by the local receiver, in arrival order; run and await locate new answers by
     * index, so entries are only ever appended.
     */
    private val broadcasts = mutableListOf<Intent>()
    /**
     * Koin hands this same instance to the service, so a test can read through alerts.value the
     * list the service filled.
     */
    private val alerts = MutablePriceAlertList()

    @Before
    fun startStandIn() {
        // Set before any service or Koin graph exists.
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // The session is for device-1, the same id that every ReadablePreferences call answers.
        val client = standIn.deviceSessionClient("device-1")

        // The real Retrofit interface aimed at standIn.url, so the service's calls reach the
        // server over HTTP through the session client.
        val service = BasicServiceStrategyImpl().newService(PriceAlertsRetrofitService::class, ConverterFactoryStrategy.Default.factory, standIn.url, client)
        val context = ApplicationProvider.getApplicationContext<Context>()
        startKoin {
            modules(module {
                single<PriceAlertsRetrofitService> { service }
                // Each proxy answers every call with one fixed value: trampoline schedulers run Rx
                // work on the calling thread, the currency is USD, each preference read gives the
                // device id and the network provider answers false.
                single<SchedulersProvider> { proxy(SchedulersProvider::class.java) { Schedulers.trampoline() } }
                single<CurrencyRepository> { proxy(CurrencyRepository::class.java) { "USD" } }
                single<ReadablePreferences> { proxy(ReadablePreferences::class.java) { "device-1" } }
                single<NetworkInfoProvider> { proxy(NetworkInfoProvider::class.java) { false } }
                // Bound by their own classes, with no explicit type argument.
                single { alerts }
                single { context }
            })
        }
        // Deliveries are posted to the main looper, which is why await idles it before reading
        // broadcasts.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts.add(intent) }
        }, IntentFilter(PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST))
    }

    @After
    fun stopStandIn() {
        // Stopping Koin lets the next test's startKoin run without finding a started graph.
        stopKoin()
        standIn.close()
    }

    /**
     * Every method of the proxy, equals and hashCode included, returns answer(); a method whose
     * return type differs from that value fails with a ClassCastException where it is called.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: () -> Any): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> answer() } as T

    /** Starts the service with [intent] and waits for the broadcast of [type] that answers it (the calls are asynchronous). */
    private fun run(intent: Intent, type: PriceAlertIntentType): Intent {
        // Counting first means a broadcast left over from an earlier run cannot be taken as this
        // run's answer.
        val before = broadcasts.size
        // Creates a new service instance and starts it with start id 1; the work it starts
        // finishes later, hence the wait.
        Robolectric.buildService(PriceAlertsService::class.java, intent).create().startCommand(0, 1)
        return await(before, type)
    }

    private fun await(before: Int, type: PriceAlertIntentType): Intent {
        // Polls for up to 15 seconds, sleeping 50 ms between rounds.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Idling delivers pending local broadcasts to the receiver before the list is
            // searched.
            shadowOf(Looper.getMainLooper()).idle()
            // Only entries at index before and later count: with before = 3 and five broadcasts,
            // indices 3 and 4 are checked.
            broadcasts.drop(before).firstOrNull { type.matches(it) }?.let { return it }
            // Past the deadline this throws IllegalStateException naming the type.
            check(System.currentTimeMillis() < deadline) { "no $type broadcast" }
            Thread.sleep(50)
        }
    }

    @Test
    fun addedAlertIsListedByTheFetch() {
        // Only the add path's fields are filled; the later asserts check airports, type and
        // departure date against these values.
        val request = PriceAlertCreationRequest(
            deliveryTypeKeys = listOf(NotificationType.EMAIL),
            deliveryFrequencyKey = PriceAlertFrequency.DAILY,
            currencyCode = "USD",
            alertType = PriceAlertType.FLIGHTS_EXACT_DATES,
            departureOrCheckInOrPickupDate = LocalDate.of(2027, 3, 4),
            returnOrCheckoutOrDropOffDate = LocalDate.of(2027, 3, 9),
            originOrPickupAirportCode = "BOS",
            destinationOrDropOffAirportCode = "JFK",
            flightsAdultCount = 1,
        )
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The ADDEDIT broadcast carries the created alert, whose id comes from the server.
        val added = run(Intent(context, PriceAlertsService::class.java).putExtra(PriceAlertsService.EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST, request), PriceAlertIntentType.ADDEDIT)
            .getParcelableExtra<PriceAlert>(PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT)!!

        // The count is taken after the add's broadcasts, so only the fetch's LIST can match here.
        val list = run(Intent(context, PriceAlertsService::class.java).putExtra(PriceAlertsService.EXTRA_FETCH_ALERTS, true), PriceAlertIntentType.LIST)

        // The fetched state must hold exactly the one added alert, matched by id.
        assertEquals(listOf(added.id), list.getParcelableExtra<PriceAlertsState>(PriceAlertsService.EXTRA_STATE)!!.priceAlerts.map { it.id })
        // single() also fails unless the shared list holds exactly one alert, and the cast fails
        // if other details came back.
        val listed = alerts.value!!.single()
        assertEquals(PriceAlertType.FLIGHTS_EXACT_DATES, listed.type)
        val details = listed.details as FlightsExactDatesPriceAlertDetails
        assertEquals("BOS" to "JFK", details.originAirportCode to details.destinationAirportCode)
        assertEquals(LocalDate.of(2027, 3, 4), details.departureDate)
    }

    @Test
    fun failedDeleteIsRecordedAsADeleteError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // With no state yet, the error rides on the loading broadcast of the reload that follows.
        val loading = run(Intent(context, PriceAlertsService::class.java).putExtra(PriceAlertsService.EXTRA_DELETE_ALERT_ID, "no-such-alert"), PriceAlertIntentType.LOADING)
        assertTrue(loading.getParcelableExtra<PriceAlertsState>(PriceAlertsService.EXTRA_STATE)!!.isRemovePriceAlertFatal)
        // The reload then lists what there is, with the error cleared.
        assertEquals(emptyList<PriceAlert>(), await(0, PriceAlertIntentType.LIST).getParcelableExtra<PriceAlertsState>(PriceAlertsService.EXTRA_STATE)!!.priceAlerts)
    }
}
