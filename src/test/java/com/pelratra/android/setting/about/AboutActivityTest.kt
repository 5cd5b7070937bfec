package com.pelratra.android.setting.about

import android.app.Application
import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.network2.NetworkInfoProvider
import app.pricing.PriceDisplayConfig
import app.settings.ApplicationSettings
import app.user2.BooleanLiveData
import app.user2.CurrentUserViewModel
import app.user2.FlagLiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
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
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pendingaction.PendingActionServiceController
import playservices.PlayServicesAvailability
import schedulers.SchedulersProvider
import tracking.ActivityTrackingListener
import user.UserResources

/**
 * The about screen, as the profile screen opens it: it shows the app's version from the settings
 * and this year's copyright line.
 */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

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
                single<AppConfiguration> { DefaultAppConfig() }
                single<LoginController> { proxy { _, _ -> null } }
                single<LoginStateLiveData> { DistinctStateLiveData() }
                single<LoginChallengeLauncher> { proxy { _, _ -> null } }
                single<AppFeatureConfig> { proxy { _, _ -> null } }
                single<ApplicationSettings> { proxy { name, _ -> if (name == "getVersionName") "7.4.2" else null } }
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
    fun theScreenShowsTheVersionAndThisYearsCopyright() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        assertEquals(app.getString(R.string.ABOUT_SCREEN_VERSION, "7.4.2"),
            screen.findViewById<TextView>(R.id.version)!!.text.toString())
        assertEquals(app.getString(R.string.ABOUT_SCREEN_COPYRIGHT, LocalDate.now().year, app.getString(R.string.BRAND_NAME)),
            screen.findViewById<TextView>(R.id.copyright)!!.text.toString())
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args) ?: defaultFor(method.returnType)
            }
        } as T

    private fun defaultFor(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        else -> null
    }
}
