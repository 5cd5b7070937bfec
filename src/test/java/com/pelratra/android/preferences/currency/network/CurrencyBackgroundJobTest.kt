package com.pelratra.android.preferences.currency.network

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.di2.preferencesModule
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.jobs.BundleWrapper
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.rx.DefaultSchedulersProvider
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.preferences.PreferencesComponent
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.model.SimpleCurrency
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import currency2.PreferencesCurrencyStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy

/**
 * The currency refresh job the preferences start-up submits: on a device with nothing stored it
 * takes the currency the signed-in account keeps on the travel service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class CurrencyBackgroundJobTest {

    private val standIn = System.setProperty("isUnitTest", "true").let { TravelServiceStandIn() }
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun startApp(services: ApiServicesFactory): CurrencyRepository {
        stopKoin()
        return startKoin {
            modules(PreferencesComponent().preferencesModule(), module {
                single<Context> { ApplicationProvider.getApplicationContext() }
                single { services }
                single { stub<AppConfiguration> { null } }
                single { stub<AppFeatureConfig> { if (it == "Feature_Iris_Currency") true else null } }
                single { stub<LoginController> { if (it == "isUserSignedIn") true else null } }
                single { CoroutineDispatchers() }
                single<SchedulersProvider> { DefaultSchedulersProvider() }
            })
        }.koin.get()
    }

    @Test
    fun jobTakesTheAccountsCurrencyOnAFreshDevice() {
        val services = standIn.services(standIn.deviceSessionClient("currency-job-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("ada@example.com", "invariants", false).blockingGet()
        runBlocking { startApp(services).setCurrency(SimpleCurrency("GBP", "£")) }
        context.getSharedPreferences("CURRENCIES_PREFERENCES", Context.MODE_PRIVATE).edit().clear().commit()

        val fresh = startApp(services)
        assertEquals("USD", fresh.selectedCurrencyCode)
        CurrencyBackgroundJob(BundleWrapper(Bundle())).handleJob(context, false)

        val deadline = System.currentTimeMillis() + 10_000
        while (fresh.selectedCurrencyCode != "GBP" && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("GBP", fresh.selectedCurrencyCode)
        assertEquals("GBP", PreferencesCurrencyStore(context).selectedCurrency?.code)
    }
}
