/*
 * Builds AdminCookiesViewModel from the app's cookie modules plus test bindings, and drives its
 * add-cookie dialog through submitCookieEvent. As soon as viewModel() makes the model, its uiState
 * is collected on `scope` into `state`. After each batch of actions, idle() runs the main looper
 * so that work posted to the main thread finishes before `state` is read. The logger is replaced
 * before each test, and the scope is cancelled after it, which ends the collector.
 */
package com.pelratra.android.admin.cookies.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import app.di2.CookieModules
import app.di2.cookiesModule
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.I18NUtilsImpl
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.testing.proxy
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import metadebug.MetaDebugCookiesResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CookieDebugMetaRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdminCookiesViewModelTest {

    /**
     * With `immediate`, a launch made on the main thread starts at once instead of waiting for a
     * dispatch.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Holds the latest state the collector saw; it is the default until the first emission.
     */
    private var state = AdminCookiesUiState()

    /**
     * A log sink whose every call returns null is set as the Logger instance before each test.
     */
    @Before
    fun logger() = Logger.setInstance(proxy<LogSink> { _, _ -> null })

    @After
    fun stop() = scope.cancel()

    /** The admin cookies view model as the app's cookie modules make it, on the app's own cookie store. */
    private fun viewModel() = koinApplication {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(cookiesModule, CookieModules.createModule(), module {
            single<Application> { ApplicationProvider.getApplicationContext() }
            single<I18NUtils> { I18NUtilsImpl(get<Application>()) }
            // Only getServerUrl and getDomain have answers; any other method name misses the map
            // and gets null. The saved cookie's domain is expected to equal the getDomain answer.
            single<ReadablePreferences> {
                proxy { name, _ -> mapOf("getServerUrl" to "https://www.example.test/", "getDomain" to "www.example.test")[name] }
            }
            // The first dispatcher is Main and the other two are Unconfined, so work handed to
            // them runs in place on the calling thread.
            single { CoroutineDispatchers(Dispatchers.Main, Dispatchers.Unconfined, Dispatchers.Unconfined) }
            // Code that asks Koin for a CoroutineScope gets the test's scope, so stop() cancels it
            // too.
            single<CoroutineScope> { scope }
            single<NavigationViewModelDelegate> { AppSessionHandlerImpl() }
            // getMetaDebugCookies answers Success with an empty list; takeIf yields null for every
            // other method.
            single<CookieDebugMetaRepository> {
                proxy { name, _ -> MetaDebugCookiesResult.Success(emptyList()).takeIf { name == "getMetaDebugCookies" } }
            }
        })
    }.koin.get<AdminCookiesViewModel>().also { model -> scope.launch { model.uiState.collect { state = it } } }

    /**
     * Advances the shadow clock by 100 ms and runs every main-looper task due by then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun aRegularCookieAddedThroughTheDialogIsListedOnTheAppsDomain() {
        val viewModel = viewModel()
        idle()

        // The name and value are set before SaveCookie, so the save sees both fields.
        viewModel.submitCookieEvent(CookieAction.ChangeName(TextFieldValue("consent")))
        viewModel.submitCookieEvent(CookieAction.ChangeValue(TextFieldValue("granted")))
        viewModel.submitCookieEvent(CookieAction.SaveCookie)
        idle()

        // single throws if "consent" is missing or listed twice among the regular cookies.
        val cookie = state.items.filterIsInstance<AdminCookieListItem.RegularCookieEdit>().single { it.name == "consent" }
        assertEquals("granted" to "www.example.test", cookie.value to cookie.domain)
    }
}
