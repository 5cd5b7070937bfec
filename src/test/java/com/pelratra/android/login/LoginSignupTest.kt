package com.pelratra.android.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di.LoginModule
import app.login.storage.LoginStorage
import app.network2.NetworkInfoProvider
import app.pricing.PriceDisplayConfig
import app.settings.ApplicationSettings
import app.user2.BooleanLiveData
import app.user2.CurrentUserViewModel
import app.user2.FlagLiveData
import app.user2.FlagLiveDataCompat
import app.user2.UserProfileClearer
import app.user2.UserProfileService
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.AdminSettingsNavigator
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LatinNumberController
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.view.UserPromptChecker
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.core.lannenex.service.UnsafeLannenexActivityInfo
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.AuthMetricRecorder
import com.pelratra.android.core.user.login.DefaultLoginManager
import com.pelratra.android.core.user.login.DistinctStateLiveData
import com.pelratra.android.core.user.login.DistinctStringLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginSession
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.LoginStateListener
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.navigation.MainActivityIntentBuilderImpl
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.AccountTracker
import explore.search.IntentProvider
import intents.IntentFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import pendingaction.PendingActionServiceController
import playservices.PlayServicesAvailability
import schedulers.SchedulersProvider
import tracking.ActivityTrackingListener
import user.UserResources

/**
 * The sign-in screen as the login challenge opens it: it offers the email option (no Google
 * without play services), the email option opens the email sign-in screen, and signing in with
 * the account's password against the travel service stand-in closes the screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSignupTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var manager: DefaultLoginManager
    private val loginState = DistinctStateLiveData()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "sign-in-test")) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val preferences = stub(BasePreferences::class.java) { name ->
            when (name) {
                "getSessionToken" -> standIn.cookies["token"]
                "getSessionId" -> standIn.cookies["session"]
                else -> null
            }
        }
        val schedulers = object : SchedulersProvider {
            override fun main() = AndroidSchedulers.mainThread()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
        }
        val session = LoginStorage(app, lazy { stub(LoginStateListener::class.java) })
        manager = DefaultLoginManager(
            standIn.service(UpgradeBadge::class), session, CurrentUserViewModel(), loginState, FlagLiveDataCompat(),
            preferences, schedulers, DistinctStringLiveData(), stub(UserProfileClearer::class.java), preferences,
            stub(UserProfileService::class.java), stub(AuthMetricRecorder::class.java),
            lazy { stub(DataCollectionHelper::class.java) }, lazy { stub(SessionManager2::class.java) },
            lazy { stub(LoginStateListener::class.java) },
        )
        startKoin {
            modules(LoginModule.module, module {
                single<Context> { app }
                single { app }
                single<LoginController> { manager }
                single<LoginStateLiveData> { loginState }
                single<LoginSession> { session }
                single { CurrentUserViewModel() }
                single { BooleanLiveData() }
                single { FlagLiveData() }
                single { LocationLiveData() }
                single { PendingActionServiceController() }
                single { CoroutineDispatchers() }
                single<SchedulersProvider> { schedulers }
                single<MainActivityIntentBuilder> { MainActivityIntentBuilderImpl(IntentFactory()) }
                single<NetworkInfoProvider> { stub(NetworkInfoProvider::class.java) { if (it == "isDeviceOnline") true else null } }
                single<SocialLoginAvailability> { SocialLoginAvailabilityChecker(get(), get(), get()) }
                single<LoginChallengeLauncher> { LoginChallengeLauncherImpl(app, stub(LannenexActivityInfoExtractor::class.java) { UnsafeLannenexActivityInfo("account", "profile", null, null) }, get(), preferences) }
                single { preferences }
                single<ReadablePreferences> { preferences }
                single { stub(ActivityTrackingListener::class.java) }
                single { stub(IntentProvider::class.java) }
                single { stub(LocationProvider::class.java) }
                single { stub(ApplicationSettings::class.java) }
                single { stub(AppConfiguration::class.java) }
                single { stub(I18NUtils::class.java) }
                single { stub(AppFeatureConfig::class.java) }
                single { stub(UserPromptChecker::class.java) }
                single { stub(AdminSettingsNavigator::class.java) }
                single { stub(LatinNumberController::class.java) }
                single { stub(LegalSettings::class.java) { if (it.endsWith("Path")) "/legal" else null } }
                single { stub(PriceDisplayConfig::class.java) }
                single { stub(UserResources::class.java) }
                single { stub(AccountTracker::class.java) }
                single { stub(PlayServicesAvailability::class.java) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun emailOptionOpensEmailSignInAndSigningInClosesTheScreen() {
        manager.signupOnKayak("lin@example.com", "pagerank", "PROFILE", false, null)
        awaitState(LoginState.State.LOGGED_IN)
        manager.logoutFlow(false).test().await()
        awaitState(LoginState.State.NOT_LOGGED_IN)

        // The login challenge's own intent, as a screen asking for sign-in starts it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        org.koin.java.KoinJavaComponent.get<LoginChallengeLauncher>(LoginChallengeLauncher::class.java)
            .launchLoginChallenge(caller, LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.PROFILE)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(LoginSignupActivity::class.java, intent).setup().get()

        val email = activity.findViewById<View>(AppResources.ViewIds.emailLogin)!!
        assertEquals(View.VISIBLE, email.visibility)
        assertEquals("Continue with email", email.findViewById<TextView>(AppResources.ViewIds.loginType)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(AppResources.ViewIds.googleLogin)!!.visibility)
        email.performClick()
        val emailScreen = shadowOf(activity).nextStartedActivity
        assertEquals(AppResources.ViewIds.action_to_email_login, emailScreen.getIntExtra("MainActivity.EXTRA_ACTION_ID", 0))

        manager.loginUsingKayak("lin@example.com", "pagerank", "PROFILE", null)
        awaitState(LoginState.State.LOGGED_IN)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    private fun awaitState(state: LoginState.State) {
        val deadline = System.currentTimeMillis() + 10_000
        while (loginState.value?.state != state) {
            check(System.currentTimeMillis() < deadline) { "login state stayed ${loginState.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** An implementation of [type] whose calls answer [answer]'s value, else nothing (false, 0, complete). */
    private fun <T> stub(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            answer(method.name) ?: when (method.returnType) {
                Completable::class.java -> Completable.complete()
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        })
}
