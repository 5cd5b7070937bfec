package com.pelratra.android.pricealerts.list

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import app.network2.NetworkInfoProvider
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The price alerts list as the front door and the profile open it (a plain intent to its activity), with
 * the app's Koin modules and its travel services pointed at the stand-in: an alert kept there for this
 * device is listed with its route.
 */
@RunWith(RobolectricTestRunner::class)
class PriceAlertListScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var client: OkHttpClient

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        client = standIn.deviceSessionClient("device-alerts")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        startKoin {
            androidContext(app)
            modules(AppModules.modules + module {
                single<ApiServicesFactory> { standIn.services(client) }
                single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
            })
        }
    }

    @After
    fun stop() {
        getKoin().getOrNull<MainDatabase>()?.close()
        stopKoin()
        standIn.close()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anAlertKeptForThisDeviceIsListedWithItsRoute() {
        val service = getKoin().get<ApiServicesFactory>().newService(PriceAlertsRetrofitService::class)
        service.createPriceAlert(PriceAlertCreationRequest(
            deliveryTypeKeys = listOf(NotificationType.EMAIL),
            deliveryFrequencyKey = PriceAlertFrequency.DAILY,
            currencyCode = "USD",
            alertType = PriceAlertType.FLIGHTS_ANY_TIME,
            originOrPickupAirportCode = "BOS",
            destinationOrDropOffAirportCode = "JFK",
            flightsAdultCount = 1,
        )).blockingGet()

        val activity = Robolectric.buildActivity(PriceAlertListActivity::class.java,
            Intent(app, PriceAlertListActivity::class.java)).setup().get()

        val root = activity.window.decorView
        fun listed() = texts(root).any { "Logan" in it || "Boston" in it || "BOS" in it }
        val deadline = System.currentTimeMillis() + 15_000
        while (!listed() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(texts(root).toString(), listed())
    }
}
