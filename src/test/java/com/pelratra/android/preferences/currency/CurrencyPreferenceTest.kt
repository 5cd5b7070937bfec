package com.pelratra.android.preferences.currency

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.preferences.PreferencesComponent
import app.di2.preferencesModule
import currency2.PreferencesCurrencyStore
import kotlinx.coroutines.runBlocking
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The display currency: the list, a choice kept on the device and on the signed-in account, and
 * the choice by country, through the currency repository as the preferences module builds it,
 * against the travel service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class CurrencyPreferenceTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var services: ApiServicesFactory
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        services = standIn.services(standIn.deviceSessionClient("currency-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("emmy@example.com", "invariants", false).blockingGet()
    }

    @After
    fun stopStandIn() {
        stopKoin()
        standIn.close()
    }

    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /** The repository of a freshly started app (the preferences module loaded as the app loads it). */
    private fun repository(): CurrencyRepository {
        stopKoin()
        return startKoin {
            modules(PreferencesComponent().preferencesModule(), module {
                single<Context> { ApplicationProvider.getApplicationContext() }
                single { services }
                single { stub<AppConfiguration> { null } }
                single { stub<AppFeatureConfig> { if (it == "Feature_Iris_Currency") true else null } }
                single { stub<LoginController> { if (it == "isUserSignedIn") true else null } }
                single { CoroutineDispatchers() }
            })
        }.koin.get()
    }

    @Test
    fun chosenCurrencyIsKeptOnTheDeviceAndTheAccount() = runBlocking {
        val repository = repository()
        assertEquals("USD", repository.selectedCurrencyCode)

        val euro = repository.getCurrencyList().single { it.currency.code == "EUR" }
        assertEquals(true, euro.countryCodes.containsAll(setOf("DE", "FR", "ES")))

        repository.setCurrency(euro.currency)
        assertEquals("EUR", repository.selectedCurrencyCode)
        assertEquals("EUR", PreferencesCurrencyStore(context).selectedCurrency?.code)

        // Another device of the same account starts with nothing stored and takes the account's.
        context.getSharedPreferences("CURRENCIES_PREFERENCES", Context.MODE_PRIVATE).edit().clear().commit()
        val other = repository()
        assertEquals("USD", other.selectedCurrencyCode)
        other.fetchLastSelectedCurrency()
        assertEquals("EUR", other.selectedCurrencyCode)

        other.selectCurrencyFromCountryCode("JP")
        assertEquals("JPY", other.selectedCurrencyCode)
        assertEquals(listOf("JPY"), other.getCurrencyList().filter { it.isTop }.map { it.currency.code })
    }
}
