/*
 * Tests BusinessAccountDetailsViewModel and AccountPwCTravelArrangerDeleteViewModel against a
 * fresh TravelServiceStandIn server in each test. Setup first opens an anonymous session, then
 * signs up two accounts. It builds the BusinessAccountApi against that server, fakes
 * ApplicationSettings with a reflection proxy, and registers the API as the only Koin definition;
 * the delete view model is given no API directly. Results are delivered on the RxJava main-thread
 * scheduler, so await keeps idling the Robolectric main looper until a condition holds or ten
 * seconds pass. Teardown stops Koin before it closes the server.
 */
package com.pelratra.android.profile.account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.business.account.BusinessAccountAddRemoveArrangerRequest
import app.business.account.BusinessAccountApi
import app.settings.ApplicationSettings
import com.pelratra.android.account.privacy.ArrangerExclusiveModeState
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.UpgradeBadge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy
import com.pelratra.android.testing.TravelServiceStandIn

/**
 * The business account screen (details, travel arrangers and their mode) and removing a travel
 * arranger, through the app's view models and business account API against the travel service
 * stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class BusinessAccountDetailsTest {

    /**
     * Each of these is set in startStandIn before every test, so every test body can use them.
     */
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var api: BusinessAccountApi
    private lateinit var settings: ApplicationSettings
    /**
     * The main scheduler is the Android main thread, which under Robolectric only runs work when
     * the main looper is idled, which is why each check goes through await. The other three are
     * real background pools.
     */
    private val schedulers = object : SchedulersProvider {
        override fun main() = AndroidSchedulers.mainThread()
        override fun io() = Schedulers.io()
        override fun computation() = Schedulers.computation()
        override fun newThread() = Schedulers.newThread()
    }

    @Before
    fun startStandIn() {
        // Set before the server and any app code are created, so that code already sees the
        // property.
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // The port is read once so the settings proxy below can build URLs on this server.
        val port = standIn.port

        // anonymousLogin is a suspend function, so runBlocking waits for the session to exist
        // before the sign-ups that follow.
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "business-test")) }
        val login = standIn.service(UpgradeBadge::class)
        // blockingGet makes sure both accounts exist before any test runs. The first account is
        // the one the first test adds as an arranger.
        login.doKayakSignup("lin@example.com", "arranging", false).blockingGet()
        login.doKayakSignup("mae@example.com", "travelling", false).blockingGet()
        api = standIn.service(BusinessAccountApi::class)
        settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationSettings::class.java)) { _, method, args ->
            if (method.name == "getServerUrl") "http://127.0.0.1:$port${args[0]}" else null
        } as ApplicationSettings
        // startKoin fails if a Koin context is already running, so stopKoin in teardown is what
        // lets the next test start its own.
        startKoin { modules(module { single { api } }) }
    }

    @After
    fun stopStandIn() {
        // Koin is stopped first, before the server behind the registered API is closed.
        stopKoin()
        standIn.close()
    }

    @Test
    fun detailsArrangersModeAndRemoval() {
        // The arranger is added directly through the API before the view model loads, so the load
        // sees exactly one arranger.
        api.addTravelArranger(BusinessAccountAddRemoveArrangerRequest("lin@example.com")).blockingAwait()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val model = BusinessAccountDetailsViewModel(app, schedulers, settings, api)

        model.loadAccountDetails()
        // The switch state reaching Unchecked marks that the load has finished, so the arranger
        // list can be read after it.
        await { model.travelArrangersExclusiveModeSwitchState.value == ArrangerExclusiveModeState.Unchecked }
        assertEquals(listOf("lin@example.com"), model.arrangers.value!!.map { it.email })
        assertEquals("lin", model.arrangers.value!!.single().title)

        model.onTravelArrangersExclusiveModeClick()
        await { model.travelArrangersExclusiveModeSwitchState.value == ArrangerExclusiveModeState.Checked }

        // The delete view model receives the single arranger row the details load returned.
        val removal = AccountPwCTravelArrangerDeleteViewModel(app, model.arrangers.value!!.single(), schedulers)
        var removed = false
        // observeForever needs no lifecycle owner. The flag is set when await idles the main
        // looper.
        removal.removeSuccessCommand.observeForever(Observer<Unit?> { removed = true })
        removal.onDeleteClicked()
        await { removed }

        // Reloading from the server shows that the removal took effect there, not only in the view
        // model.
        model.loadAccountDetails()
        await { model.arrangers.value!!.isEmpty() }
    }

    @Test
    fun anUnknownArrangerIsRefused() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This email was never added as an arranger, so the service refuses the removal and the
        // failure command fires.
        val removal = AccountPwCTravelArrangerDeleteViewModel(app, com.pelratra.android.account.business.BusinessAccount(email = "nobody@example.com"), schedulers)
        var failed = false
        removal.removeFailureCommand.observeForever(Observer<Unit?> { failed = true })
        removal.onDeleteClicked()
        await { failed }
    }

    @Test
    fun theContentShowsAgainWhenTheDetailsFailToLoad() {
        val model = BusinessAccountDetailsViewModel(ApplicationProvider.getApplicationContext(), schedulers, settings, api)
        val shown = mutableListOf<Boolean>()
        model.regularContentVisible.observeForever(Observer<Boolean> { shown += it })
        // The server is closed before the load, so the request fails and the failure path runs.
        standIn.close()
        model.loadAccountDetails()
        // Hidden while loading, then shown again once the load has failed.
        await { shown == listOf(true, false, true) }
    }

    /** Runs the main looper until [done] holds. */
    private fun await(done: () -> Boolean) {
        // The ten-second limit makes a hung test fail with "timed out" instead of running forever.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Runs the main-thread work that has been posted, including results that background
            // threads delivered to AndroidSchedulers.mainThread.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets the background threads make progress between checks.
            Thread.sleep(10)
        }
    }
}
