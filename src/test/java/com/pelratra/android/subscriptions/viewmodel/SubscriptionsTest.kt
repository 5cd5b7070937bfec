package com.pelratra.android.subscriptions.viewmodel

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import com.pelratra.android.testing.TravelServiceStandIn
import app.account.api.AccountPreferencesApi
import com.pelratra.android.appbase.user.impl.UserRepositoryImpl
import com.pelratra.android.testing.mainLooperSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The signed-in account's mail subscriptions screen (its view model and the subscription repository,
 * as the notifications module builds them) and the strong opt-in check, against the travel
 * service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var services: ApiServicesFactory
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val schedulers = mainLooperSchedulers()
    private val signedIn = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginController::class.java)) { _, method, _ ->
        if (method.name == "isUserSignedIn") true else null
    } as LoginController

    @Before
    fun signIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        services = standIn.services(standIn.deviceSessionClient("subscriptions-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("rosalind@example.com", "double-helix", true).blockingGet()
        startKoin { modules(module { single<ApiServicesFactory> { services } }) }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun mailSubscriptionsAreListedSwitchedAndAllUnsubscribed() {
        val screen = SubscriptionsViewModel(app, SubscriptionRepository(), signedIn, schedulers)
        val shown = mutableListOf<List<SubscriptionViewModel>>()
        screen.subscriptionsLiveData.observeForever { items -> shown += items.orEmpty().map { it as SubscriptionViewModel } }

        screen.loadSubscriptions()
        var rows = await(shown) { it.isNotEmpty() }
        // The per-vertical rows are shown only under their group, the groups after the others.
        assertEquals(listOf("deals", "newsletter", "priceinsights", "personalall", "abandonall"), rows.map { it.key })
        val personal = rows.first { it.key == "personalall" }
        assertEquals(listOf(true, true, false), personal.childViewModels.map { it.checkedState })
        assertEquals(View.GONE, personal.toggleVisibility)

        rows.first { it.key == "newsletter" }.onToggleChanged(false)
        rows = await(shown) { now -> now.first { it.key == "newsletter" }.toggled == false }
        assertEquals(View.VISIBLE, screen.unsubscribeAllViewVisibility.value)

        // Unchecking one child leaves the group on; unchecking the last one switches the group off.
        rows.first { it.key == "personalall" }.childViewModels[0].onCheckedChanged(false)
        rows = await(shown) { now -> !now.first { it.key == "personalall" }.childViewModels[0].checkedState }
        assertTrue(rows.first { it.key == "personalall" }.toggled)
        rows.first { it.key == "personalall" }.childViewModels[1].onCheckedChanged(false)
        rows = await(shown) { now -> !now.first { it.key == "personalall" }.toggled }
        assertEquals(listOf(false, false, false), rows.first { it.key == "personalall" }.childViewModels.map { it.checkedState })

        screen.unsubscribeAllSubscriptions()
        rows = await(shown) { now -> now.none { it.toggled } }
        assertEquals(View.GONE, screen.unsubscribeAllViewVisibility.value)
    }

    @Test
    fun strongOptinShowsItsContentUntilTheAddressIsConfirmed() {
        val account = UserRepositoryImpl(services.newService(AccountPreferencesApi::class))
        val dialog = StrongOptinViewModel(app, schedulers, SubscriptionRepository(), account)
        var closed = false
        dialog.closeCallback.observeForever { _: Unit? -> closed = true }
        dialog.checkIfStrongOptedin()
        awaitTrue { dialog.contentVisible.value == true }
        assertEquals(false, dialog.loadingVisible.value)

        dialog.onResendClick()
        awaitTrue { dialog.successVisible.value == true }
        assertTrue(standIn.log.readText().contains("mail to rosalind@example.com: confirm your address"))

        // The code of a mail confirms the address; the dialog then closes at once.
        val change = account.editEmailAddress("rosalind@example.com").blockingGet()
        val code = Regex("mail to rosalind@example.com: code (\\d{6})").find(standIn.log.readText())!!.groupValues[1]
        account.verifyEditEmailAddressVerificationCode(code, change.requestId!!).blockingAwait()
        dialog.checkIfStrongOptedin()
        awaitTrue { closed }
    }

    private fun <T> await(shown: List<T>, done: (T) -> Boolean): T {
        awaitTrue { shown.lastOrNull()?.let(done) == true }
        return shown.last()
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
