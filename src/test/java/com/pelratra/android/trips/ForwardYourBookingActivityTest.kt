package com.pelratra.android.trips

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.network2.NetworkInfoProvider
import app.pricing.PriceDisplayConfig
import app.settings.ApplicationSettings
import app.user2.BooleanLiveData
import app.user2.CurrentUserViewModel
import app.user2.FlagLiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.AdminSettingsNavigator
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LatinNumberController
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.view.UserPromptChecker
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.core.toolkit.web.CustomTabsLauncher
import com.pelratra.android.core.user.login.DistinctStateLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.databinding.ForwardYourBookingBinding
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.navigation.MainActivityIntentBuilderImpl
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.controllers.ConnectYourInboxControllerImpl
import com.pelratra.android.trips.database.room.daos.ChallengeDao
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxViewModel
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxPlatform
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.AccountTracker
import explore.search.IntentProvider
import intents.IntentFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pendingaction.PendingActionServiceController
import playservices.PlayServicesAvailability
import schedulers.SchedulersProvider
import tracking.ActivityTrackingListener
import user.UserResources

/**
 * The screen that explains how to bring one provider's bookings into trips: a signed-in user can
 * forward confirmations or connect the inbox, and once the connection attempt succeeds the screen
 * closes; a signed-out user only gets the sign-in button.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardYourBookingActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var signedIn = true
    private val loginChallenges = mutableListOf<LoginChallengeType>()
    private val openedPages = mutableListOf<String>()

    /** The challenge table as the app's database keeps it: one current row. */
    private val challenges = object : ChallengeDao {
        val current = MutableStateFlow<ConnectYourInboxChallenge?>(null)
        override suspend fun setChallenge(challenge: ConnectYourInboxChallenge): Long? = 1L.also { current.value = challenge.copy(id = it) }
        override suspend fun update(challenge: ConnectYourInboxChallenge) { current.value = challenge.copy() }
        override fun getCurrentChallengeFlow(): Flow<ConnectYourInboxChallenge?> = current
        override suspend fun getCurrentChallenge(): ConnectYourInboxChallenge? = current.value
    }

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        val schedulers = object : SchedulersProvider {
            override fun main() = AndroidSchedulers.mainThread()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
        }
        val preferences = proxy<BasePreferences> { _, _ -> null }
        startKoin {
            modules(module {
                single<Context> { app }
                single { app }
                single<LoginController> { proxy { name, _ -> if (name == "isUserSignedIn") signedIn else null } }
                single<LoginStateLiveData> { DistinctStateLiveData() }
                single<LoginChallengeLauncher> {
                    proxy { name, args -> if (name == "launchLoginChallenge") loginChallenges += args!![1] as LoginChallengeType; null }
                }
                single<AppFeatureConfig> { proxy { name, _ -> if (name == "Feature_Trips_Email_Sync") true else null } }
                single<CustomTabsHelper> { proxy { name, _ -> if (name == "getPackageNameToUse") "org.example.browser" else null } }
                single<CustomTabsLauncher> { proxy { name, args -> if (name == "launchCustomTab") openedPages += args!![2].toString(); null } }
                single<ApplicationSettings> { proxy { name, args -> if (name == "getServerUrl" && args != null) "https://travel.example${args[0]}" else null } }
                single<ConnectYourInboxController> { ConnectYourInboxControllerImpl(get(), get()) }
                single<ChallengeDao> { challenges }
                viewModelOf(::TripsConnectYourInboxViewModel)
                single { CurrentUserViewModel() }
                single { BooleanLiveData() }
                single { FlagLiveData() }
                single { LocationLiveData() }
                single { PendingActionServiceController() }
                single { CoroutineDispatchers() }
                single<SchedulersProvider> { schedulers }
                single<MainActivityIntentBuilder> { MainActivityIntentBuilderImpl(IntentFactory()) }
                single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
                single { preferences }
                single<ReadablePreferences> { preferences }
                single { proxy<ActivityTrackingListener> { _, _ -> null } }
                single { proxy<IntentProvider> { _, _ -> null } }
                single { proxy<LocationProvider> { _, _ -> null } }
                single { proxy<AppConfiguration> { _, _ -> null } }
                single { proxy<I18NUtils> { _, _ -> null } }
                single { proxy<UserPromptChecker> { _, _ -> null } }
                single { proxy<AdminSettingsNavigator> { _, _ -> null } }
                single { proxy<LatinNumberController> { _, _ -> null } }
                single { proxy<LegalSettings> { _, _ -> null } }
                single { proxy<PriceDisplayConfig> { _, _ -> null } }
                single { proxy<UserResources> { _, _ -> null } }
                single { proxy<AccountTracker> { _, _ -> null } }
                single { proxy<PlayServicesAvailability> { _, _ -> null } }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aSignedInUserConnectsTheInboxAndTheScreenClosesOnSuccess() {
        val screen = Robolectric.buildActivity(ForwardYourBookingActivity::class.java, ForwardYourBookingActivity.newIntent(app, "Fjord Air")).setup().get()
        val binding = ForwardYourBookingBinding.bind(screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertTrue(binding.tvBookedWith.text.toString().contains("Fjord Air"))
        assertEquals(View.GONE, binding.btnGetStarted.visibility)
        assertEquals(View.VISIBLE, binding.btnForwardFromEmail.visibility)
        assertEquals(View.VISIBLE, binding.btnConnectYourInbox.visibility)

        binding.btnConnectYourInbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.single() as TripsConnectYourInboxBottomSheet
        sheet.requireView().findViewById<View>(com.pelratra.android.R.id.connectGoogleButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://travel.example/trips/inbox/google/subscribe"), openedPages)
        val waiting = challenges.current.value!!
        assertEquals(ConnectYourInboxPlatform.GOOGLE, waiting.platform)
        assertEquals(ConnectYourInboxChallengeStatus.Waiting, waiting.status)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(com.pelratra.android.R.id.progress)!!.visibility)

        // The provider's page comes back through the app's link and the attempt is marked done.
        challenges.current.value = waiting.copy(status = ConnectYourInboxChallengeStatus.Success)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aSignedOutUserOnlyGetsTheSignInButton() {
        signedIn = false
        val screen = Robolectric.buildActivity(ForwardYourBookingActivity::class.java, ForwardYourBookingActivity.newIntent(app, "Fjord Air")).setup().get()
        val binding = ForwardYourBookingBinding.bind(screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertEquals(View.GONE, binding.btnConnectYourInbox.visibility)
        assertEquals(View.GONE, binding.btnForwardFromEmail.visibility)

        binding.btnGetStarted.performClick()
        assertEquals(listOf(LoginChallengeType.TRIPS), loginChallenges)
    }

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
