package com.pelratra.android.account.privacy

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.api.AccountPreferencesApi
import app.settings.ApplicationSettings
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.UpgradeBadge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import com.pelratra.android.testing.TravelServiceStandIn

/**
 * The privacy screen's data sharing options: loading them and withdrawing one consent, through the
 * app's view model, repository and account preferences service against the travel service
 * stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class DataSharingTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var repository: DataSharingRepository
    private val cookies = mutableMapOf<String, String>()

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val client = OkHttpClient.Builder().cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                cookies.forEach { this@DataSharingTest.cookies[it.name] = it.value }
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> =
                cookies.map { (name, value) -> Cookie.Builder().name(name).value(value).domain(url.host).build() }
        }).build()
        val services = BasicServiceStrategyImpl()
        fun <T : Any> service(type: Class<T>): T = services.newService(type.kotlin, GsonConverterFactory.create(), standIn.url, client)

        runBlocking { service(SessionService::class.java).anonymousLogin(mapOf("udid" to "sharing-test")) }
        service(UpgradeBadge::class.java).doKayakSignup("ida@example.com", "differential", false).blockingGet()
        repository = DataSharingRepository(service(AccountPreferencesApi::class.java))
    }

    @After
    fun stopStandIn() {
        standIn.close()
    }

    @Test
    fun withdrawingTheTravelPartnersConsentKeepsTheOthers() {
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationSettings::class.java)) { _, _, _ -> null }
            as ApplicationSettings
        val model = DataSharingViewModel(ApplicationProvider.getApplicationContext<Application>(), settings, repository)
        val commands = mutableListOf<DataSharingAction>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { model.dataSharingCommand.collect { commands += it } }

        model.fetchDataSharingOptions()
        await { model.loading.value == false && model.travelPartnersOptionState.value == ArrangerExclusiveModeState.Checked }
        assertEquals(ArrangerExclusiveModeState.Checked, model.groupCompaniesOptionState.value)
        assertEquals(ArrangerExclusiveModeState.Checked, model.businessPartnersOptionState.value)

        // The click asks the screen to pass the sign-in gate first; the switch waits meanwhile.
        model.onOptionClick("DATA_SHARING_TRAVEL_PARTNERS")
        await { commands.isNotEmpty() }
        assertEquals(ArrangerExclusiveModeState.Loading, model.travelPartnersOptionState.value)
        val toggle = commands.single() as DataSharingAction.GateAutoLoginIfNeeded
        assertEquals(DataSharingAction.GateAutoLoginIfNeeded(true, "DATA_SHARING_TRAVEL_PARTNERS"), toggle)

        model.completeDataSharingOptionChange(toggle)
        await { model.travelPartnersOptionState.value == ArrangerExclusiveModeState.Unchecked }

        val reloaded = repository.getDataSharingOptions().blockingGet()
        assertEquals(false, reloaded.shareWithTravelPartnersOption!!.isConsentGiven())
        assertEquals(true, reloaded.shareWithGroupCompaniesOption!!.isConsentGiven())
        assertEquals(true, reloaded.shareWithBusinessPartnersOption!!.isConsentGiven())
        scope.cancel()
    }

    /** Runs the main looper until [done] holds. */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
