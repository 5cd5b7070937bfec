package com.pelratra.android.login.email

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.test.core.app.ApplicationProvider
import app.di.LoginModule
import app.login.storage.LoginStorage
import app.network2.NetworkInfoProvider
import app.settings.ApplicationSettings
import app.user2.CurrentUserViewModel
import app.user2.FlagLiveDataCompat
import app.user2.UserProfileClearer
import app.user2.UserProfileService
import com.google.gson.Gson
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.appbase.NavigationViewModelDelegate
import app.user3.UserRepository
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.core.user.login.AuthMetricRecorder
import com.pelratra.android.core.user.login.DefaultLoginManager
import com.pelratra.android.core.user.login.DistinctStateLiveData
import com.pelratra.android.core.user.login.DistinctStringLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginSession
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.LoginStateListener
import com.pelratra.android.core.user.login.PasskeyAuthenticator
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.I18NUtilsImpl
import com.pelratra.android.core.util.InputValidator
import com.pelratra.android.login.LoginAction
import com.pelratra.android.login.MagicFlowLoginAction
import com.pelratra.android.login.magiccode.MagicCodeViewModel
import com.pelratra.android.login.register.RegisterViewModel
import com.pelratra.android.phone.PhoneVerificationState
import com.pelratra.android.phone.PhoneVerificationViewModel
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.AccountTracker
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
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playservices.PlayServicesAvailability
import schedulers.SchedulersProvider
import server.ServerConfigProvider

/**
 * Signing in by email through the email screens' view models as the sign-in module builds them,
 * against the travel service stand-in: an unknown email goes on to registration, which mails a
 * code that signs the new account in (a known account's password step: EmailSignInScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {

    /**
     * Built in start(); manager is also read by the test's final assertion.
     */
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var manager: DefaultLoginManager
    /**
     * The same instance goes into the manager and is polled by the test, which is how the test
     * sees the LOGGED_IN state.
     */
    private val loginState = DistinctStateLiveData()
    /**
     * A launcher the email step can be handed: launch and unregister do nothing, and reading
     * contract throws.
     */
    private val captcha = object : ActivityResultLauncher<Unit>() {
        override fun launch(input: Unit, options: androidx.core.app.ActivityOptionsCompat?) = Unit
        override fun unregister() = Unit
        override val contract get() = throw UnsupportedOperationException()
    }

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // Opens the session whose "token" and "session" cookies the preferences stub below reads
        // back.
        runBlocking { standIn.service(SessionService::class).anonymousLogin(mapOf("udid" to "email-sign-in-test")) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The lambda reads the cookies on every call, so the getters return the values current at
        // that moment. Every other method falls back to the stub's defaults.
        val preferences = stub(BasePreferences::class.java) { name ->
            when (name) {
                "getSessionToken" -> standIn.cookies["token"]
                "getSessionId" -> standIn.cookies["session"]
                else -> null
            }
        }
        // io, computation and newThread work runs at once on the calling thread. Main-thread work
        // waits on the Robolectric main looper, which await idles.
        val schedulers = object : SchedulersProvider {
            override fun main() = AndroidSchedulers.mainThread()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
        }
        val session = LoginStorage(app, lazy { stub(LoginStateListener::class.java) })
        // The same preferences stub fills two parameters of the manager.
        manager = DefaultLoginManager(
            standIn.service(UpgradeBadge::class), session, CurrentUserViewModel(), loginState, FlagLiveDataCompat(),
            preferences, schedulers, DistinctStringLiveData(), stub(UserProfileClearer::class.java), preferences,
            stub(UserProfileService::class.java), stub(AuthMetricRecorder::class.java),
            lazy { stub(DataCollectionHelper::class.java) }, lazy { stub(SessionManager2::class.java) },
            lazy { stub(LoginStateListener::class.java) },
        )
        val services = object : ApiServicesFactory {
            override fun <T : Any> newService(
                serviceClass: kotlin.reflect.KClass<T>,
                converterFactoryStrategy: com.pelratra.android.core.net.client.ConverterFactoryStrategy,
                baseUrlStrategy: com.pelratra.android.core.net.client.BaseUrlStrategy,
                okHttpClientStrategy: com.pelratra.android.core.net.client.HttpClientStrategy,
            ): T = standIn.service(serviceClass)
        }
        // LoginModule.module supplies the view models, and the second module supplies what they
        // are built from, binding the manager and session created above.
        startKoin {
            modules(LoginModule.module, module {
                single<Context> { app }
                single { app }
                single<ApiServicesFactory> { services }
                single<LoginController> { manager }
                single<LoginSession> { session }
                single<SchedulersProvider> { schedulers }
                single { CoroutineDispatchers() }
                single { Gson() }
                single { IrisErrorParser(get()) }
                single { InputValidator() }
                single<I18NUtils> { I18NUtilsImpl(app) }
                single<NavigationViewModelDelegate> { AppSessionHandlerImpl() }
                factory<PhoneVerificationState> { PhoneVerificationViewModel() }
                // Only isDeviceOnline answers true, serverConfig answers an empty ServerConfig,
                // and every legal getter ending in "Path" answers "/legal".
                single<NetworkInfoProvider> { stub(NetworkInfoProvider::class.java) { if (it == "isDeviceOnline") true else null } }
                single<ServerConfigProvider> { stub(ServerConfigProvider::class.java) { if (it == "serverConfig") ServerConfig() else null } }
                single { stub(LegalSettings::class.java) { if (it.endsWith("Path")) "/legal" else null } }
                single { stub(AppFeatureConfig::class.java) }
                single { stub(AppConfiguration::class.java) }
                single { stub(ApplicationSettings::class.java) }
                single { stub(PlayServicesAvailability::class.java) }
                single { stub(PasskeyAuthenticator::class.java) }
                single { stub(AuthMetricRecorder::class.java) }
                single { stub(CustomTabsHelper::class.java) }
                single { stub(UserRepository::class.java) }
                single { stub(AccountTracker::class.java) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun unknownEmailRegistersAndTheMailedCodeSignsIn() {
        // A bare set-up activity, used only as the context the click handlers receive.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Koin parameters are positional, so their count and order must match the view model's
        // definition in LoginModule.
        val emailStep = koinViewModel<EnterEmailViewModel>(null, null, null, false, "PROFILE")
        emailStep.emailText.value = "grace@example.com"
        emailStep.onContinueClick(activity, captcha)
        val next = await { emailStep.commandAction.value }
        // The action is put in the message so a failure shows which command came instead.
        assertTrue("$next", next is MagicFlowLoginAction.NavigateToCreateAccount)

        val register = koinViewModel<RegisterViewModel>("grace@example.com", "PROFILE")
        register.onButtonClick(activity)
        // The cast throws ClassCastException if registration navigates anywhere other than the
        // code confirmation.
        val toCode = await { navigation().navigationCommand.value } as LoginAction.FromRegisterFragmentAction.FromRegisterFragmentToMagicCodeConfirmationAction
        assertTrue(toCode.newUser)

        val code = Regex("mail to grace@example.com: code (\\d{6})").find(standIn.log.readText())!!.groupValues[1]
        // The requestId from the navigation command ties the typed code to the request
        // registration made.
        val codeStep = koinViewModel<MagicCodeViewModel>("grace@example.com", toCode.requestId, false, true, false)
        // Kept observed so verificationCode stays active while the digits below are set.
        codeStep.verificationCode.observeForever { }
        // Digit i of the six-digit code goes into verificationCodeDigits[i], so "042517" fills
        // indexes 0 to 5 with "0", "4", "2", "5", "1", "7".
        code.forEachIndexed { i, digit -> codeStep.verificationCodeDigits[i].value = digit.toString() }
        codeStep.onCodeComplete()
        // takeIf turns every state other than LOGGED_IN into null, so await keeps waiting through
        // the intermediate states.
        await { loginState.value?.takeIf { it.state == LoginState.State.LOGGED_IN } }
        assertEquals("grace@example.com", manager.currentUser?.email)
    }

    /**
     * Spreads params into parametersOf, so a null entry is passed on as a positional parameter.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> koinViewModel(vararg params: Any?): T =
        KoinJavaComponent.getKoin().get(T::class, null) { parametersOf(*params) }

    /**
     * The single delegate registered in start(). The register step's navigation command is read
     * from it.
     */
    private fun navigation() = KoinJavaComponent.get<NavigationViewModelDelegate>(NavigationViewModelDelegate::class.java)

    /**
     * Returns the first non-null value. Each round idles the main looper, then sleeps 10 ms. Once
     * 10 seconds have passed without a value, check throws IllegalStateException("nothing came").
     */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "nothing came" }
            Thread.sleep(10)
        }
    }

    /** An implementation of [type] whose calls answer [answer]'s value, else nothing (false, 0, complete). */
    private fun <T> stub(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            answer(method.name) ?: when (method.returnType) {
                // answer is asked first and receives only the method name, so overloads share one
                // answer. A null from answer falls through to these defaults, and for unlisted
                // primitive return types a null return makes the proxy call throw
                // NullPointerException.
                Completable::class.java -> Completable.complete()
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        })
}
