/*
 * Runs the forward-your-booking screen under Robolectric with a Koin graph whose app services are
 * dynamic proxies answered from a few test fields, so a test sets signedIn and later reads
 * loginChallenges and openedPages to see what the screen asked for. The challenge DAO is an
 * in-memory single row held in a StateFlow. The real ConnectYourInboxControllerImpl writes to that
 * row, and the tests then push status changes into the same flow in place of the provider's
 * return. Koin is started before each test and stopped after it, because startKoin throws while a
 * context is already running. After each click the main looper is idled, so posted work and flow
 * collection finish before the asserts run.
 */
package com.pelratra.android.trips

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.core.toolkit.web.CustomTabsLauncher
import com.pelratra.android.databinding.ForwardYourBookingBinding
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.controllers.ConnectYourInboxControllerImpl
import com.pelratra.android.trips.database.room.daos.ChallengeDao
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxViewModel
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxPlatform
import io.reactivex.rxjava3.core.Completable
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The screen that explains how to bring one provider's bookings into trips: a signed-in user can
 * forward confirmations or connect the inbox, and once the connection attempt succeeds the screen
 * closes; a signed-out user only gets the sign-in button.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardYourBookingActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Read by the login proxy on every isUserSignedIn call, so a test must set it before the
     * screen is built, as the signed-out test does.
     */
    private var signedIn = true
    /**
     * Filled by the login-challenge proxy with the second argument of each launchLoginChallenge
     * call.
     */
    private val loginChallenges = mutableListOf<LoginChallengeType>()
    /**
     * Filled by the custom-tabs proxy with the third argument of each launchCustomTab call, turned
     * into a string.
     */
    private val openedPages = mutableListOf<String>()

    /** The challenge table as the app's database keeps it: one current row. */
    private val challenges = object : ChallengeDao {
        // The single row. It stays null until setChallenge runs, and the getters and the flow all
        // read it.
        val current = MutableStateFlow<ConnectYourInboxChallenge?>(null)
        // Every insert gets id 1 and replaces the row, so a second attempt overwrites the first
        // rather than adding a row.
        override suspend fun setChallenge(challenge: ConnectYourInboxChallenge): Long? = 1L.also { current.value = challenge.copy(id = it) }
        override suspend fun update(challenge: ConnectYourInboxChallenge) { current.value = challenge.copy() }
        override fun getCurrentChallengeFlow(): Flow<ConnectYourInboxChallenge?> = current
        override suspend fun getCurrentChallenge(): ConnectYourInboxChallenge? = current.value
    }

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        // The settings proxy prefixes a fixed host to the path argument of getServerUrl, so
        // "/trips/inbox/google/subscribe" becomes the URL that the first test expects to see
        // opened. Only the email-sync feature flag is answered true, and every other call falls
        // back to the defaults in proxy.
        startKoin {
            modules(screenTestModule(
                settings = proxy { name, args -> if (name == "getServerUrl" && args != null) "https://travel.example${args[0]}" else null },
                login = proxy { name, _ -> if (name == "isUserSignedIn") signedIn else null },
                loginChallenges = proxy { name, args -> if (name == "launchLoginChallenge") loginChallenges += args!![1] as LoginChallengeType; null },
                features = proxy { name, _ -> if (name == "Feature_Trips_Email_Sync") true else null },
                configuration = proxy { _, _ -> null },
                preferences = proxy { _, _ -> null },
            ), module {
                // A non-null browser package name is returned, and every other helper call gets a
                // default.
                single<CustomTabsHelper> { proxy { name, _ -> if (name == "getPackageNameToUse") "org.example.browser" else null } }
                single<CustomTabsLauncher> { proxy { name, args -> if (name == "launchCustomTab") openedPages += args!![2].toString(); null } }
                // The real controller, with its three dependencies resolved from this same graph,
                // so its writes land in challenges.
                single<ConnectYourInboxController> { ConnectYourInboxControllerImpl(get(), get(), get()) }
                // The same object the tests read and write, so the controller and the tests share
                // one row.
                single<ChallengeDao> { challenges }
                viewModelOf(::TripsConnectYourInboxViewModel)
            })
        }
    }

    /**
     * Without stopKoin here, the next test's startKoin would fail.
     */
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aSignedInUserConnectsTheInboxAndTheScreenClosesOnSuccess() {
        // setup() runs the activity through create, start and resume. The provider name passed in
        // the intent is the text checked next.
        val screen = Robolectric.buildActivity(ForwardYourBookingActivity::class.java, ForwardYourBookingActivity.newIntent(app, "Fjord Air")).setup().get()
        // The binding is bound to the content view's first child, which is the root of the
        // inflated layout.
        val binding = ForwardYourBookingBinding.bind(screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertTrue(binding.tvBookedWith.text.toString().contains("Fjord Air"))
        assertEquals(View.GONE, binding.btnGetStarted.visibility)
        assertEquals(View.VISIBLE, binding.btnForwardFromEmail.visibility)
        assertEquals(View.VISIBLE, binding.btnConnectYourInbox.visibility)

        binding.btnConnectYourInbox.performClick()
        // Idling lets the bottom sheet's fragment transaction commit before the fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.single() as TripsConnectYourInboxBottomSheet
        sheet.requireView().findViewById<View>(com.pelratra.android.R.id.connectGoogleButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://travel.example/trips/inbox/google/subscribe"), openedPages)
        // The controller saved the attempt through setChallenge, so the row is non-null and has id
        // 1.
        val waiting = challenges.current.value!!
        assertEquals(ConnectYourInboxPlatform.GOOGLE, waiting.platform)
        assertEquals(ConnectYourInboxChallengeStatus.Waiting, waiting.status)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(com.pelratra.android.R.id.progress)!!.visibility)

        // The provider's page comes back through the app's link and the attempt is marked done.
        challenges.current.value = waiting.copy(status = ConnectYourInboxChallengeStatus.Success)
        // Idling lets the screen's collector see the Success status, and the screen then finishes.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aConnectionThatFailsWithAnErrorGivesItsErrorName() {
        val screen = Robolectric.buildActivity(ForwardYourBookingActivity::class.java, ForwardYourBookingActivity.newIntent(app, "Fjord Air")).setup().get()
        ForwardYourBookingBinding.bind(screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
            .btnConnectYourInbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.single() as TripsConnectYourInboxBottomSheet
        sheet.requireView().findViewById<View>(com.pelratra.android.R.id.connectGoogleButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The provider's page comes back with an error, which the app's link keeps with the attempt.
        challenges.current.value = challenges.current.value!!.copy(status = ConnectYourInboxChallengeStatus.Error, errorName = "server_error")
        shadowOf(Looper.getMainLooper()).idle()
        // The delegate reads the view model from the sheet's own ViewModelStore, which gives the
        // same instance the sheet observes.
        val viewModel by sheet.viewModel<TripsConnectYourInboxViewModel>()
        assertEquals(ConnectYourInboxPlatform.GOOGLE to "server_error", viewModel.onEmailSyncErrorCommand.value)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(com.pelratra.android.R.id.errorText)!!.visibility)
    }

    @Test
    fun aSignedOutUserOnlyGetsTheSignInButton() {
        // The flag must be set before the activity is built, because the button visibility is
        // chosen during setup.
        signedIn = false
        val screen = Robolectric.buildActivity(ForwardYourBookingActivity::class.java, ForwardYourBookingActivity.newIntent(app, "Fjord Air")).setup().get()
        val binding = ForwardYourBookingBinding.bind(screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertEquals(View.GONE, binding.btnConnectYourInbox.visibility)
        assertEquals(View.GONE, binding.btnForwardFromEmail.visibility)

        binding.btnGetStarted.performClick()
        assertEquals(listOf(LoginChallengeType.TRIPS), loginChallenges)
    }

    /**
     * Java proxies throw a NullPointerException when null is returned for a primitive return type,
     * so a null answer is replaced by a default for the method's return type. For example, an
     * unanswered isUserSignedIn yields false, and an unanswered Completable completes at once. An
     * answer of false, as from signedIn, is not null and is returned as is.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args) ?: when (method.returnType) {
                Completable::class.java -> Completable.complete()
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T
}
