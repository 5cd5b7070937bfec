/*
 * Builds interface stubs and Koin modules for screen tests. proxy handles equals, hashCode and
 * toString itself, passes every other call to the given lambda, and falls back to defaultFor when
 * the lambda returns null. screenTestModule binds what a base activity and its toolbar look up:
 * the given instances where a test supplies them, otherwise proxies that answer nothing.
 * mainLooperSchedulers is an alternative SchedulersProvider that keeps background pools but routes
 * main work through the main looper.
 */
package com.pelratra.android.testing

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.content.Context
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
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LatinNumberController
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.view.UserPromptChecker
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.user.login.DistinctStateLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.navigation.MainActivityIntentBuilderImpl
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.AccountTracker
import explore.search.IntentProvider
import intents.IntentFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.koin.core.module.Module
import org.koin.dsl.module
import pendingaction.PendingActionServiceController
import playservices.PlayServicesAvailability
import schedulers.SchedulersProvider
import tracking.ActivityTrackingListener
import user.UserResources

/** An interface whose members answer from [answer] by name and arguments, else false, zero or null. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        when (method.name) {
            "equals" -> false
            "hashCode" -> 0
            "toString" -> T::class.java.simpleName
            else -> answer(method.name, args) ?: defaultFor(method.returnType)
        }
    } as T

/**
 * Zero or false for each primitive return type listed, so a proxy answering null does not throw on
 * unboxing. An Int member of proxy { _, _ -> null } yields 0, and any reference type yields null.
 */
fun defaultFor(type: Class<*>): Any? = when (type) {
    java.lang.Boolean.TYPE -> false
    Integer.TYPE -> 0
    java.lang.Long.TYPE -> 0L
    java.lang.Float.TYPE -> 0f
    java.lang.Double.TYPE -> 0.0
    else -> null
}

/**
 * What an app screen's base activity and its toolbar ask Koin for, online, with work run in place on
 * the calling thread: the given answers where a screen test needs its own, else answers of nothing.
 */
fun screenTestModule(
    settings: ApplicationSettings = proxy { _, _ -> null },
    login: LoginController = proxy { _, _ -> null },
    loginChallenges: LoginChallengeLauncher = proxy { _, _ -> null },
    features: AppFeatureConfig = proxy { _, _ -> null },
    configuration: AppConfiguration = DefaultAppConfig(),
    preferences: BasePreferences = proxy { _, _ -> null },
): Module = module {
    // Read once when the module is built, then shared by the Context and Application bindings.
    val app: Application = ApplicationProvider.getApplicationContext()
    // io, computation and newThread use trampoline, so their work runs at once on the calling
    // thread. main uses AndroidSchedulers.mainThread, so that work waits for the main looper.
    val schedulers = object : SchedulersProvider {
        override fun main() = AndroidSchedulers.mainThread()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun newThread() = Schedulers.trampoline()
    }
    // The same application instance is bound twice, once as Context for lookups by that type and
    // once as Application.
    single<Context> { app }
    single { app }
    single { configuration }
    single { login }
    // Lookups of LoginStateLiveData get one new DistinctStateLiveData, created on first request.
    single<LoginStateLiveData> { DistinctStateLiveData() }
    single { loginChallenges }
    single { features }
    single { settings }
    single { CurrentUserViewModel() }
    single { BooleanLiveData() }
    single { FlagLiveData() }
    single { LocationLiveData() }
    single { PendingActionServiceController() }
    single { CoroutineDispatchers() }
    single<SchedulersProvider> { schedulers }
    // A real intent builder, so screens build real intents for the main activity.
    single<MainActivityIntentBuilder> { MainActivityIntentBuilderImpl(IntentFactory()) }
    // Only isDeviceOnline answers true; every other member falls back to defaultFor, such as false
    // for other boolean checks.
    single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
    // One preferences object answers lookups of both BasePreferences and ReadablePreferences.
    single { preferences }
    single<ReadablePreferences> { preferences }
    // Each stub below answers every call with its return type's default from defaultFor.
    single { proxy<ActivityTrackingListener> { _, _ -> null } }
    single { proxy<IntentProvider> { _, _ -> null } }
    single { proxy<LocationProvider> { _, _ -> null } }
    single { proxy<I18NUtils> { _, _ -> null } }
    single { proxy<UserPromptChecker> { _, _ -> null } }
    single { proxy<AdminSettingsNavigator> { _, _ -> null } }
    single { proxy<LatinNumberController> { _, _ -> null } }
    single { proxy<LegalSettings> { _, _ -> null } }
    single { proxy<PriceDisplayConfig> { _, _ -> null } }
    single { proxy<UserResources> { _, _ -> null } }
    single { proxy<AccountTracker> { _, _ -> null } }
    single { proxy<PlayServicesAvailability> { _, _ -> null } }
}

/** The app's schedulers with the main one on the main looper (run by Robolectric's looper), io and computation as in the app. */
fun mainLooperSchedulers(): SchedulersProvider = object : SchedulersProvider {
    // Created once per provider; each scheduled task posts its own Handler message and runs only
    // when Robolectric idles the main looper.
    private val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
    override fun main(): Scheduler = mainThread
    // Real RxJava pools, so this work runs on background threads, unlike the trampoline in
    // screenTestModule.
    override fun io(): Scheduler = Schedulers.io()
    override fun computation(): Scheduler = Schedulers.computation()
    override fun newThread(): Scheduler = Schedulers.newThread()
}
