package com.pelratra.android.preferences.currency.network

import android.content.Context
import android.os.Bundle
import com.pelratra.android.core.jobs.BundleWrapper
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.testing.AppScreens
import currency2.PreferencesCurrencyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The currency refresh job, with the app's Koin modules and its travel services pointed at the stand-in: on a device
 * with nothing stored it takes the currency the signed-in account keeps (chosen on another device).
 */
@RunWith(RobolectricTestRunner::class)
class CurrencyRefreshJobTest {

    private val screens = AppScreens(session = "device-currency")

    @After
    fun stop() = screens.close()

    @Test
    fun theRefreshJobTakesTheAccountsCurrencyOnAFreshDevice() {
        assertTrue(screens.signIn("ada@example.com", "invariants"))
        val otherDevice = screens.standIn.deviceSessionClient("device-currency-other")
        screens.post("k/run/auth/login", "email" to "ada@example.com", "password" to "invariants", from = otherDevice)
        screens.post("s/mobileutil", "action" to "setcurrency", "currency" to "GBP", from = otherDevice)
        screens.app.getSharedPreferences("CURRENCIES_PREFERENCES", Context.MODE_PRIVATE).edit().clear().commit()

        CurrencyBackgroundJob(BundleWrapper(Bundle())).handleJob(screens.app, false)
        val repository = getKoin().get<CurrencyRepository>()
        assertTrue(screens.idleUntil { repository.selectedCurrencyCode == "GBP" })
        assertEquals("GBP", PreferencesCurrencyStore(screens.app).selectedCurrency?.code)
    }
}
