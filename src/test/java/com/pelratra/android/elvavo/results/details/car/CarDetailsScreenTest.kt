package com.pelratra.android.elvavo.results.details.car

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.carSearchModule
import app.settings.ApplicationSettings
import app.user2.BooleanLiveData
import app.user2.CurrentUserViewModel
import app.user2.FlagLiveData
import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.cars.data.iris.IrisCarSearchService
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pendingaction.PendingActionServiceController
import schedulers.SchedulersProvider
import search.results2.PageSource

/**
 * The car details screen as a price alert or a trip event opens it, with only a result's id: the
 * screen asks the travel service stand-in for that result with a details poll and shows it; a
 * result the search no longer has brings up the not-found notice.
 */
@RunWith(RobolectricTestRunner::class)
class CarDetailsScreenTest {

    private lateinit var standIn: TravelServiceStandIn

    private val newYork = CarSearchLocationParams.Builder().setDisplayName("New York").setSearchFormPrimary("New York").setCityId("NYC").build()
    private val request = StreamingCarSearchRequest(newYork, LocalDate.of(2027, 3, 1), LocalTime.NOON,
        newYork, LocalDate.of(2027, 3, 4), LocalTime.NOON, null, PageSource.FRONT_DOOR)

    /** An interface whose members answer from [answers] by name, else false, zero or null. */
    private inline fun <reified T> stub(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (val answer = answers.toMap()[method.name]) {
                is Function1<*, *> -> (answer as (Any?) -> Any?)(args?.firstOrNull())
                null -> when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
                else -> answer
            }
        } as T

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        startKoin {
            modules(
                carSearchModule,
                module {
                    single { context }
                    single<ApiServicesFactory> { standIn.services() }
                    single { CoroutineDispatchers() }
                    single { stub<ApplicationSettings>("getSelectedCarsPriceOption" to "TOTAL_TAXES") }
                    single { stub<CurrencyRepository>("getSelectedCurrencyCode" to "USD") }
                    single { stub<com.pelratra.android.elvavo.service.ElvaVoUtils>() }
                    // What a car search's state asks for (its progress bar).
                    single { stub<app.settings.RightToLeftSettings>() }
                    single { animators.AnimatorFactory() }
                    single { com.pelratra.android.elvavo.service.AccountTripsSettingsViewModel() }
                    single<SchedulersProvider> {
                        val mainLooper = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
                        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SchedulersProvider::class.java)) { _, _, _ -> mainLooper } as SchedulersProvider
                    }
                    single { stub<PriceFormatter>("formatPriceRounded" to { price: Any? -> "$$price" }) }
                    // What every screen's base asks for.
                    single { PendingActionServiceController() }
                    single { stub<tracking.ActivityTrackingListener>() }
                    single { stub<playservices.PlayServicesAvailability>() }
                    single { stub<explore.search.IntentProvider>() }
                    single { CurrentUserViewModel() }
                    single { LoginStateLiveData() }
                    single { BooleanLiveData() }
                    single { stub<com.pelratra.android.core.user.login.LoginController>() }
                    single { stub<com.pelratra.android.core.location.LocationProvider>() }
                    single { FlagLiveData() }
                    single { stub<com.pelratra.android.AppConfiguration>() }
                    single { LocationLiveData() }
                    single { stub<com.pelratra.android.core.util.I18NUtils>() }
                    single { stub<com.pelratra.android.common.AppFeatureConfig>() }
                    single { stub<app.network2.NetworkInfoProvider>("isDeviceOnline" to true) }
                    single { stub<com.pelratra.android.common.view.UserPromptChecker>() }
                    single { stub<com.pelratra.android.appbase.AdminSettingsNavigator>() }
                    single { stub<com.pelratra.android.common.LatinNumberController>() }
                    single { com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder(stub<com.pelratra.android.frontdoor.FrontDoorIntentBuilder2>()) }
                },
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    private fun open(resultId: String): StreamingCarResultDetailsActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = StreamingCarResultDetailsActivity.buildIntent(context, request, resultId, null, null)
        val activity = Robolectric.buildActivity(StreamingCarResultDetailsActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 15_000
        while (activity.state.value.result == null && !activity.state.value.failed) {
            check(System.currentTimeMillis() < deadline) { "the car details did not load" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun resultOfAnEarlierSearchLoadsByItsIdAndAGoneOneIsNotFound() {
        // The results list of a search gave the result's id (a price alert or trip event keeps it).
        val search = KoinJavaComponent.get<IrisCarSearchService>(IrisCarSearchService::class.java)
        val mapper = KoinJavaComponent.get<StreamingCarSearchMapper>(StreamingCarSearchMapper::class.java)
        val resultId = runBlocking { search.search(mapper.map(request, null, null, false, null)).last() }
            .results.single { it.agencyName == "Empire Cars" }.resultId

        val shown = open(resultId).state.value.result
        assertNotNull(shown)
        assertEquals(resultId, shown!!.resultId)
        assertEquals("Empire Cars", shown.agency.name)
        // Three rental days at the agency's daily 58.
        assertEquals(0, BigDecimal("174").compareTo(shown.totalPrice))

        val gone = open("$resultId-withdrawn")
        assertNull(gone.state.value.result)
        assertNotNull(CarNotFoundDialog.findWith(gone.supportFragmentManager))
    }
}
