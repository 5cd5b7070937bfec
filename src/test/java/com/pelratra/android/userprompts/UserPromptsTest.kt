/*
 * Starts Koin with reflection proxies that answer by method name. The site server's country is
 * "us", GeoIp reports the test's deviceCountry, the currency is USD, the device is online and the
 * account is enabled. The login challenge launcher only records the challenge types it is given.
 * Each test builds a RootScreen, runs UserPromptCheckerImpl against it and idles the main looper
 * so posted work runs. The prompt tracking is backed by real SharedPreferences, and the checker
 * shares it through Koin. Koin is started before and stopped after every test, so each test gets a
 * fresh graph.
 */
package com.pelratra.android.userprompts

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.functions.VoidAction
import app.network2.NetworkInfoProvider
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.view.UserPromptCheckerImpl
import com.pelratra.android.core.location.geoip.GeoIpRepository
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.GeoIp
import com.pelratra.android.preferences.SettingsVerificationDialogFragment
import com.pelratra.android.preferences.currency.CurrencyRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pendingaction.PendingActionActivity
import prompts.UserPromptTracking
import schedulers.SchedulersProvider
import server.ServerConfigProvider

/**
 * The prompts checked when a root-level screen of the app resumes, through the app's prompt
 * checker: a device located outside the site's country gets the settings check once, and then no
 * other prompt in that launch; a device in the site's country gets the sign-in challenge of the
 * launch instead.
 */
@RunWith(RobolectricTestRunner::class)
class UserPromptsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Holds the second argument of every launchLoginChallenge call, in call order.
     */
    private val loginChallenges = mutableListOf<LoginChallengeType>()
    private val tracking = SharedPreferencesUserPrompts(
        app.getSharedPreferences(SharedPreferencesUserPrompts.USER_PROMPT_TRACKING, Context.MODE_PRIVATE)
    )
    /**
     * The GeoIp proxy reads this on each call, so a test can change it before the check runs.
     */
    private var deviceCountry = "de"

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        // Trampoline schedulers run each task on the calling thread, so the checker's Rx chains
        // finish inside checkForUserPrompts.
        val now = object : SchedulersProvider {
            override fun main(): Scheduler = Schedulers.trampoline()
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.trampoline()
            override fun newThread(): Scheduler = Schedulers.trampoline()
        }
        startKoin {
            modules(module {
                single<UserPromptTracking> { tracking }
                single<SchedulersProvider> { now }
                // Any other method answers null, so only methods with object return types can be
                // left unanswered.
                single<ServerConfigProvider> { proxy { name, _ -> if (name == "selectedServer") Server(countryCode = "us") else null } }
                single<GeoIpRepository> { proxy { _, _ -> Single.just(GeoIp(deviceCountry, "us", true)) } }
                single<CurrencyRepository> { proxy { name, _ -> if (name == "getSelectedCurrencyCode") "USD" else null } }
                single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
                single<ApplicationSettings> { proxy { name, _ -> name == "isAccountEnabled" } }
                single<LoginController> { proxy { _, _ -> null } }
                single<LoginChallengeLauncher> {
                    // The challenge type is the second parameter of launchLoginChallenge.
                    // Returning null serves its void return.
                    proxy { name, args -> if (name == "launchLoginChallenge") loginChallenges += args!![1] as LoginChallengeType; null }
                }
            })
        }
    }

    @After
    fun stop() {
        // Without stopKoin, the next test's startKoin would find a context already running.
        stopKoin()
    }

    @Test
    fun aDeviceAbroadGetsTheSettingsCheckOnceAndNoOtherPromptThatLaunch() {
        // setup() takes the activity through create, start and resume.
        val screen = Robolectric.buildActivity(RootScreen::class.java).setup().get()

        UserPromptCheckerImpl().checkForUserPrompts(screen, true)
        // Idling runs work posted to the main looper, such as the dialog fragment's commit.
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that the check added exactly one fragment.
        val check = screen.supportFragmentManager.fragments.single() as SettingsVerificationDialogFragment
        val dialog = check.requireDialog()
        // "United States" comes from the server's country code "us", and "USD" from the currency
        // proxy.
        assertEquals("Site: United States", dialog.findViewById<TextView>(AppResources.ViewIds.location)!!.text.toString())
        assertEquals("Currency: USD", dialog.findViewById<TextView>(AppResources.ViewIds.currency)!!.text.toString())
        // The flag the first check stores is what keeps the second check below from showing the
        // dialog again.
        assertTrue(tracking.isLocaleMatchingDialogShown)

        UserPromptCheckerImpl().checkForUserPrompts(screen, true)
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment count is still 1 and no challenge was recorded, so the second check showed
        // no prompt at all.
        assertEquals(1, screen.supportFragmentManager.fragments.size)
        assertTrue(loginChallenges.isEmpty())
    }

    @Test
    fun aDeviceInTheSiteCountryGetsTheSignInChallengeOfTheLaunch() {
        // Upper case, while the server's code is lower case. The test expects the two to count as
        // the same country.
        deviceCountry = "US"
        val screen = Robolectric.buildActivity(RootScreen::class.java).setup().get()

        UserPromptCheckerImpl().checkForUserPrompts(screen, true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(LoginChallengeType.ON_LAUNCH), loginChallenges)
        // The settings check is looked up under its tag and must be absent.
        assertNull(screen.supportFragmentManager.findFragmentByTag("SettingsVerificationDialogFragment"))
    }

    /** A root-level screen that runs its pending actions at once, as a resumed screen does. */
    class RootScreen : FragmentActivity(), PendingActionActivity {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so it is in place when the activity is
            // created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        /**
         * Runs each pending action at once, inside the checker's call, instead of waiting for a
         * resume.
         */
        override fun addPendingAction(action: VoidAction) = action.call()

        override fun addSubscription(subscription: Disposable) = Unit

        override fun getPendingActionActivity(): FragmentActivity = this
    }

    /**
     * Builds a proxy of interface T with the test class's loader. Each call passes the method name
     * and arguments to answer, and answer's result is the return value.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T
}
