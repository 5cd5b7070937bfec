package com.pelratra.android.pricealerts.list

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The price alerts list as the front door and the profile open it (a plain intent to its activity), with
 * the app's Koin modules and its travel services pointed at the stand-in: an alert kept there for this
 * device is listed with its route.
 */
@RunWith(RobolectricTestRunner::class)
class PriceAlertListScreenTest {

    private val screens = AppScreens(session = "device-alerts")
    private val app = screens.app

    @After
    fun stop() = screens.close()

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

        val activity = screens.open(PriceAlertListActivity::class.java, Intent(app, PriceAlertListActivity::class.java))

        val root = activity.window.decorView
        fun listed() = texts(root).any { "Logan" in it || "Boston" in it || "BOS" in it }
        screens.idleUntil(::listed)
        assertTrue(texts(root).toString(), listed())

        // The route lies on the row's foreground card, which a swipe moves off the removal view and its labelled buttons.
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val route = list.requireViewById<View>(R.id.searchLocation)
        assertTrue(generateSequence(route.parent as View?) { it.parent as? View }.any { it.id == R.id.frameForeground })
        assertEquals("Price alerts remove", list.requireViewById<TextView>(R.id.confirmRemoval).text.toString())
    }
}
