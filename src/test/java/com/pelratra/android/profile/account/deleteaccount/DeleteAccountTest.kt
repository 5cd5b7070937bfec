package com.pelratra.android.profile.account.deleteaccount

import accountdeletion.DeleteAccountRepository
import accountdeletion.DeleteAccountService
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.core.util.I18NUtilsImpl
import com.pelratra.android.phone.PhoneVerificationViewModel
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.mainLooperSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserResourcesProvider
import java.lang.reflect.Proxy

/**
 * Deleting the account through the two deletion screens' view models (the intro sends the code,
 * the code screen deletes) with the deletion repository the profile module binds, against the travel
 * service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var services: ApiServicesFactory
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val schedulers = mainLooperSchedulers()
    private val logouts = mutableListOf<Any?>()
    private val loginController = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginController::class.java)) { _, method, args ->
        if (method.name == "logout") logouts += args?.firstOrNull()
        null
    } as LoginController

    @Before
    fun signUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        services = standIn.services(standIn.deviceSessionClient("delete-account-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("ada@example.com", "analytical", false).blockingGet()
    }

    @After
    fun stop() = standIn.close()

    @Test
    fun theMailedCodeDeletesTheAccountAndAWrongOneDoesNot() {
        val repository = DeleteAccountRepository(services.newService(DeleteAccountService::class))
        val intro = DeleteAccountIntroViewModel(app, AppSessionHandlerImpl(), I18NUtilsImpl(app), schedulers, repository)
        var sent: Triple<String, String, Boolean>? = null
        intro.continueVerificationCode.observeForever { sent = it }
        intro.onContinueClicked()
        awaitTrue { sent != null }
        val code = Regex("mail to ada@example.com: code (\\d{6})").find(standIn.log.readText())!!.groupValues[1]

        val screen = codeScreen(repository, sent!!.first)
        screen.setSmsVerificationCode(if (code == "000000") "111111" else "000000")
        screen.onDeleteClicked()
        awaitTrue { screen.errorMessageVisibility.value == true }
        assertEquals(emptyList<Any?>(), logouts)

        screen.reset()
        screen.setSmsVerificationCode(code)
        var finished = false
        screen.finishActivityCommand.observeForever { _: Unit? -> finished = true }
        screen.onDeleteClicked()
        awaitTrue { finished }
        assertEquals(listOf<Any?>(false), logouts)

        // The account is gone: its password signs nothing in, and the address can sign up again.
        val login = services.newService(UpgradeBadge::class).doKayakLogin("ada@example.com", "analytical", true).blockingGet()
        assertEquals("WRONG_CREDENTIALS", login.errorCode)
        assertEquals(1, services.newService(UpgradeBadge::class).doKayakSignup("ada@example.com", "analytical", false).blockingGet().statusCode)
    }

    private fun codeScreen(repository: DeleteAccountRepository, requestId: String): DeleteAccountViewModel {
        val userResources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserResourcesProvider::class.java)) { _, _, _ -> null } as UserResourcesProvider
        return DeleteAccountViewModel(app, PhoneVerificationViewModel(), AppSessionHandlerImpl(), I18NUtilsImpl(app), repository,
            schedulers, loginController, userResources, requestId).also { screen -> screen.verificationCode.observeForever { } }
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
