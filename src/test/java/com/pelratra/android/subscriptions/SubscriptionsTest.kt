package com.pelratra.android.subscriptions

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.user3.UserRepository
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import com.pelratra.android.subscriptions.repository.SubscriptionsService
import com.pelratra.android.subscriptions.viewmodel.SubscriptionViewModel
import com.pelratra.android.subscriptions.viewmodel.SubscriptionsViewModel
import com.pelratra.android.testing.TravelServiceStandIn
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/**
 * The account's mail and push subscriptions, through the app's subscriptions view model and
 * repository, and the email alerts strong opt-in check, against the travel service stand-in
 * (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    private lateinit var standIn: TravelServiceStandIn
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val mainLooper = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
    private val schedulers: SchedulersProvider get() = proxy(SchedulersProvider::class.java) { mainLooper }

    @Before
    fun signUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "subscriptions-test")) }
        standIn.service(UpgradeBadge::class).doKayakSignup("noa@example.com", "differential", false).blockingGet()
        startKoin {
            modules(module {
                single { standIn.service(SubscriptionsService::class) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun switchingASubscriptionOffIsKeptByTheAccount() {
        val signedIn = proxy(LoginController::class.java) { true }
        val model = SubscriptionsViewModel(app, SubscriptionRepository(), signedIn, schedulers)

        model.loadSubscriptions()
        await { model.subscriptionsLiveData.value!!.isNotEmpty() }
        val rows = model.subscriptionsLiveData.value!!.map { it as SubscriptionViewModel }
        // The grouped kinds show under their group row, the groups come last, reminders are not listed.
        assertEquals(listOf("deals", "travelnews", "personalall", "abandonall"), rows.map { it.key })
        assertEquals(3, rows.single { it.key == "personalall" }.childViewModels.size)

        rows.single { it.key == "deals" }.onToggleChanged(false)
        await { !(model.subscriptionsLiveData.value!!.first() as SubscriptionViewModel).toggled }

        val kept = SubscriptionRepository().getSubscriptions().blockingGet()
        assertFalse(kept.single { it.key == "deals" }.email)
        assertTrue(kept.single { it.key == "travelnews" }.email)
    }

    @Test
    fun strongOptInAsksUntilTheAccountTakesMailAgain() {
        val repository = SubscriptionRepository()
        val model = StrongOptinViewModel(app, schedulers, repository,
            proxy(UserRepository::class.java) { null })
        var closed = 0
        model.closeCallback.observeForever(Observer<Unit?> { closed++ })

        // Signed up without agreeing to marketing mail: the dialog asks.
        model.checkIfStrongOptedin()
        await { model.contentVisible.value == true }
        assertEquals(0, closed)

        // Switching a mail subscription on again is agreeing to it.
        val deals = repository.getSubscriptions().blockingGet().single { it.key == "deals" }
        repository.updateSubscriptions(com.pelratra.android.subscriptions.model.SubscriptionServerState(false, listOf(deals.update(false)))).blockingGet()
        repository.updateSubscriptions(com.pelratra.android.subscriptions.model.SubscriptionServerState(false, listOf(deals.update(true)))).blockingGet()
        model.checkIfStrongOptedin()
        await { closed == 1 }
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.returnType == Void.TYPE) null else answer()
        } as T
}
