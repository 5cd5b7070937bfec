/*
 * Builds DefaultLoginManager by hand against TravelServiceStandIn's services, with Proxy stubs for
 * the dependencies the login flows only need to exist, and drives sign-up, sign-out, sign-in and
 * the forgot-password mail through it. Login states reach loginState on the main looper, so each
 * step is followed by a wait that idles the Robolectric main looper until the expected state
 * shows. The session preferences read the service's cookies directly, so a sign-out shows up as a
 * missing token. The last test instead builds the reset screen's view model through Koin, from
 * LoginModule, with the manager bound as LoginController.
 */
package com.pelratra.android.core.user.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.LoginModule
import app.network2.NetworkInfoProvider
import com.pelratra.android.login.password.ForgotPasswordViewModel
import explore.search.AccountTracker
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import app.login.storage.LoginStorage
import app.user2.CurrentUserViewModel
import app.user2.FlagLiveDataCompat
import app.user2.UserProfileClearer
import app.user2.UserProfileService
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.preferences.BasePreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy
import com.pelratra.android.testing.TravelServiceStandIn

/**
 * Password sign-up, sign-in, sign-out and the forgot-password mail through the app's login manager
 * and login service against the travel service stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class PasswordSignInTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var manager: DefaultLoginManager
    /**
     * Passed to the manager as its login-state holder and read by awaitState; no other live data
     * given to the manager is observed here.
     */
    private val loginState = DistinctStateLiveData()
    /**
     * Kept as a field because the Koin module in the reset-screen test binds this same provider.
     */
    private lateinit var schedulers: SchedulersProvider

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // The device session the app opens at start; the sign-up and sign-out calls need it.
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "account-test")) }

        // One proxy serves both preference arguments. The session getters read the service's
        // cookies on every call, so a token set at sign-in or removed at sign-out is seen at once.
        // Other getters fall back to stub's defaults.
        val preferences = stub(BasePreferences::class.java) { name ->
            when (name) {
                "getSessionToken" -> standIn.cookies["token"]
                "getSessionId" -> standIn.cookies["session"]
                else -> null
            }
        }
        // The service answers on the HTTP client's threads; login states are set on the main looper.
        schedulers = object : SchedulersProvider {
            override fun main() = AndroidSchedulers.mainThread()
            // Trampoline runs io, computation and new-thread work on the calling thread, so only
            // the hand-off to main needs the looper to be idled.
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
        }
        // The arguments follow DefaultLoginManager's constructor order: preferences is passed in
        // two places, and LoginStateListener is given both to LoginStorage and to the manager as
        // separate lazy stubs.
        manager = DefaultLoginManager(
            standIn.service(UpgradeBadge::class),
            LoginStorage(ApplicationProvider.getApplicationContext(), lazy { stub(LoginStateListener::class.java) }),
            CurrentUserViewModel(),
            loginState,
            FlagLiveDataCompat(),
            preferences,
            schedulers,
            DistinctStringLiveData(),
            stub(UserProfileClearer::class.java),
            preferences,
            stub(UserProfileService::class.java),
            stub(AuthMetricRecorder::class.java),
            lazy { stub(DataCollectionHelper::class.java) },
            lazy { stub(SessionManager2::class.java) },
            lazy { stub(LoginStateListener::class.java) },
        )
    }

    @After
    fun stopStandIn() {
        // Stops the Koin context that the reset-screen test starts, so that a later startKoin does
        // not find one already running.
        stopKoin()
        standIn.close()
    }

    @Test
    fun signUpSignOutAndSignInAgain() {
        // Signing up also signs the user in, so the wait is for LOGGED_IN.
        manager.signupOnKayak("ada@example.com", "analytical", "PROFILE", false, null)
        awaitState(LoginState.State.LOGGED_IN)
        assertTrue(manager.isUserSignedIn)
        assertEquals("ada@example.com", manager.currentUser!!.email)
        assertNotNull(manager.currentUser!!.userId)

        // test().await() blocks until the sign-out Completable ends; the state change it posts
        // still needs the main looper to be run.
        manager.logoutFlow(false).test().await()
        awaitState(LoginState.State.NOT_LOGGED_IN)
        assertFalse(manager.isUserSignedIn)
        // The token cookie is gone from the service after sign-out.
        assertEquals(null, standIn.cookies["token"])

        manager.loginUsingKayak("ada@example.com", "analytical", "PROFILE", null)
        awaitState(LoginState.State.LOGGED_IN)
        // Signing in again with the same email and password restores a current user.
        assertEquals("A", manager.currentUser!!.userInitial)
    }

    @Test
    fun wrongPasswordIsALoginErrorWithTheServiceMessage() {
        manager.signupOnKayak("grace@example.com", "compilers", "PROFILE", false, null)
        awaitState(LoginState.State.LOGGED_IN)
        manager.logoutFlow(false).test().await()
        awaitState(LoginState.State.NOT_LOGGED_IN)
        val states = mutableListOf<LoginState?>()
        // observeForever delivers the current value at once, so the list starts with the
        // NOT_LOGGED_IN left by the sign-out.
        loginState.observeForever { states += it }

        manager.loginUsingKayak("grace@example.com", "cobol", "PROFILE", null)
        // The state goes back to NOT_LOGGED_IN after the error, so a wait for NOT_LOGGED_IN alone
        // would end at once; after makes the wait also need a LOGIN_ERROR in the recorded list.
        awaitState(LoginState.State.NOT_LOGGED_IN, after = LoginState.State.LOGIN_ERROR, states = states)

        // The error message is the one the service sent back for the wrong password.
        val error = states.first { it?.state == LoginState.State.LOGIN_ERROR }!!
        assertEquals("The email address or password is not correct.", error.errorMessage)
        assertFalse(manager.isUserSignedIn)
    }

    @Test
    fun forgotPasswordMailNeedsAKnownAccount() {
        manager.signupOnKayak("alan@example.com", "enigma-machine", "PROFILE", false, null)
        awaitState(LoginState.State.LOGGED_IN)
        manager.logoutFlow(false).test().await()

        // No state wait follows this sign-out; the mail calls are judged only by their Completable
        // results.
        manager.sendForgotPasswordInstructions("alan@example.com").test().await().assertComplete()
        manager.sendForgotPasswordInstructions("nobody@example.com").test().await()
            .assertError { it is LoginException && it.message == "There is no account with this email address." }
    }

    @Test
    fun resetPasswordScreenMailsKnownAccountsOnly() {
        manager.signupOnKayak("barbara@example.com", "abstraction", "PROFILE", false, null)
        awaitState(LoginState.State.LOGGED_IN)
        manager.logoutFlow(false).test().await()
        // The reset screen's view model as the app's login module builds it.
        val koin = startKoin {
            // LoginModule supplies the view model. The second module binds the objects the test
            // supplies: the manager as LoginController, and a network provider whose
            // isDeviceOnline answers true.
            modules(LoginModule.module, module {
                single<Application> { ApplicationProvider.getApplicationContext() }
                single<SchedulersProvider> { schedulers }
                single<LoginController> { manager }
                single<AccountTracker> { stub(AccountTracker::class.java) }
                single<NetworkInfoProvider> { stub(NetworkInfoProvider::class.java) { if (it == "isDeviceOnline") true else null } }
            })
        }.koin
        // The email reaches the view model's definition as a Koin parameter.
        fun screen(email: String?) = koin.get<ForgotPasswordViewModel> { parametersOf(email) }

        val typo = screen("barbara@")
        // An email without a domain shows the error and leaves loading off right after the click,
        // before any looper idling.
        typo.onButtonClick()
        assertEquals(true, typo.errorVisible.value)
        assertEquals(false, typo.loadingVisible.value)

        val unknown = screen("nobody@example.com")
        var noMatch = false
        // Observed before the click; awaitTrue then polls the flag while idling the main looper.
        unknown.noMatchingEmailCommand.observeForever { _: Unit? -> noMatch = true }
        unknown.onButtonClick()
        awaitTrue { noMatch }
        assertEquals(false, unknown.loadingVisible.value)

        val known = screen("barbara@example.com")
        var sent = false
        known.emailSentCommand.observeForever { _: Unit? -> sent = true }
        known.onButtonClick()
        awaitTrue { sent }
    }

    /**
     * Polls condition about every 10 ms for up to 10 seconds, idling the Robolectric main looper
     * between checks so that posted work runs. When the deadline passes, check throws
     * IllegalStateException.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until the login state is [state] (after [after], when given, was seen). */
    private fun awaitState(state: LoginState.State, after: LoginState.State? = null, states: List<LoginState?> = emptyList()) {
        val deadline = System.currentTimeMillis() + 10_000
        // Loops while the state differs or, when after is given, no recorded state matched it. For
        // example, recorded NOT_LOGGED_IN, LOGIN_ERROR, NOT_LOGGED_IN with a current NOT_LOGGED_IN
        // ends the loop, while the first entry alone would not.
        while (loginState.value?.state != state || (after != null && states.none { it?.state == after })) {
            // Fails after 10 seconds and shows the last state seen.
            check(System.currentTimeMillis() < deadline) { "login state stayed ${loginState.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** An implementation of [type] whose calls complete at once and answer [answer]'s value, else none. */
    private fun <T> stub(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            answer(method.name) ?: when (method.returnType) {
                // answer wins when it gives a value. Otherwise Completable methods get an already
                // completed Completable and primitive boolean methods get false, since a proxy
                // cannot return null for a primitive return type.
                Completable::class.java -> Completable.complete()
                java.lang.Boolean.TYPE -> false
                else -> null
            }
        })
}
