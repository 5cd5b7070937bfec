package com.pelratra.android.preferences.currency.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.testing.AppScreens
import currency2.PreferencesCurrencyStore
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The display currency as the profile's currency row opens its list (CurrenciesActivity), signed in, with the app's Koin
 * modules and its travel services pointed at the stand-in: a picked currency is kept on the device and on the account,
 * and a country's currency is chosen and listed on top.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CurrenciesScreenTest {

    private val screens = AppScreens(session = "device-currency")

    @After
    fun stop() = screens.close()

    /** The currency the stand-in keeps for the signed-in account. */
    private fun accountCurrency(): String? {
        val call = Request.Builder().url(screens.standIn.url + "i/api/account/currency/v1").build()
        return screens.client.newCall(call).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
            .get("currencyCode")?.takeUnless { it.isJsonNull }?.asString
    }

    @Test
    fun aPickedCurrencyIsKeptOnTheDeviceAndTheAccount() {
        assertTrue(screens.signIn("emmy@example.com", "invariants"))
        val activity = screens.open(CurrenciesActivity::class.java, CurrenciesActivity.createIntent(screens.app, null))
        val list = activity.findViewById<RecyclerView>(R.id.currencyList)!!
        assertTrue(screens.idleUntil { list.isShown && (list.adapter?.itemCount ?: 0) > 0 })
        var euro: View? = null
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            screens.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            euro = list.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Euro" } ?: continue
            break
        }

        // The tap lands on the currency's name; the row around it takes it.
        generateSequence(euro!!.findViewById<View>(R.id.name)) { it.parent as? View }.first { it.isClickable }.performClick()
        assertTrue(screens.idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("EUR", getKoin().get<CurrencyRepository>().selectedCurrencyCode)
        assertEquals("EUR", PreferencesCurrencyStore(screens.app).selectedCurrency?.code)
        assertEquals("EUR", accountCurrency())
    }

    @Test
    fun aCountrysCurrencyIsChosenAndListedOnTop() = runBlocking {
        val repository = getKoin().get<CurrencyRepository>()
        repository.selectCurrencyFromCountryCode("JP")
        assertEquals("JPY", repository.selectedCurrencyCode)
        assertEquals(listOf("JPY"), repository.getCurrencyList().filter { it.isTop }.map { it.currency.code })
    }
}
