/*
 * Looks up price freezes on PriceFreezeLookupActivity with Koin built from priceAlertsModule,
 * screenTestModule and an ApiServicesFactory on the TravelServiceStandIn, so the screen's lookup
 * goes to that server over HTTP. lookUp fills the id and email fields and clicks the button, then
 * awaitTrue idles the main looper until the answer shows: the screen finishing, or the expected
 * error dialog. Each test gets a new server and a new Koin graph, both closed afterwards.
 */
package com.pelratra.android.pricefreeze

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.di2.priceAlertsModule
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.web.PriceFreezeWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Looking up a purchased price freeze by its id and email on the lookup screen, as the price alerts
 * module (app.di2) joins its view model and service, against the travel service stand-in
 * (stubs/backend): a known freeze opens its page in place of the lookup, an unknown one shows the
 * expected error.
 */
@RunWith(RobolectricTestRunner::class)
class PriceFreezeLookupActivityTest {

    /**
     * Created in start and closed in stop.
     */
    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val services = standIn.services()
        startKoin { modules(priceAlertsModule, screenTestModule(), module { single<ApiServicesFactory> { services } }) }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    /**
     * Returns right after the click; the lookup's answer arrives later.
     */
    private fun lookUp(id: String, email: String): PriceFreezeLookupActivity {
        val screen = Robolectric.buildActivity(PriceFreezeLookupActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.priceFreezeLookupId)!!.setText(id)
        screen.findViewById<EditText>(R.id.priceFreezeLookupEmail)!!.setText(email)
        screen.findViewById<View>(R.id.priceFreezeLookupButton)!!.performClick()
        return screen
    }

    /**
     * The condition is checked first, so a condition already met returns at once; otherwise each
     * round idles the main looper and sleeps 10 ms, for up to 20 seconds.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // Past the deadline this throws IllegalStateException.
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aPurchasedFreezeOpensItsPageInPlaceOfTheLookup() {
        val screen = lookUp("pf-1001", "Traveller@example.com")
        // Finishing shows the lookup screen gave way to the freeze's page.
        awaitTrue { screen.isFinishing }

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PriceFreezeWebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("${standIn.url}flights/BOS-LAX/2027-04-12/2027-04-19?priceFreezeId=pf-1001", opened.getStringExtra("url"))
    }

    @Test
    fun aFreezeBoughtWithAnotherEmailShowsTheExpectedError() {
        // Same freeze id as above, with a different email.
        val screen = lookUp("pf-1001", "someone.else@example.com")
        awaitTrue { screen.supportFragmentManager.findFragmentByTag(ExpectedErrorDialog.TAG) != null }

        // No activity started and the screen stays open, so the lookup remains.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertEquals(false, screen.isFinishing)
    }
}
