/*
 * Tests ServerSelectionViewModel as serverSelectionKoinModule builds it, inside a separate Koin
 * application for each call to viewModel. Servers stands in for ServerSelector and records each
 * selectServer call. A proxy answers isDebugMode for the settings, and a dispatcher set supplies a
 * replaceable third dispatcher. Each test registers observers, calls init, and idles the main
 * looper. It then reads items or the commands and checks what reached selected.
 */
package com.pelratra.android.serverselection.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.serverSelectionKoinModule
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.server.model.business.Environment
import com.pelratra.android.core.server.model.business.ServerOption
import com.pelratra.android.serverselection.R
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server2.ServerSelector
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class ServerSelectionViewModelTest {

    /** Lists the options it was given and keeps what is selected. */
    private class Servers(private val options: List<ServerOption.Regular>) : ServerSelector {
        /**
         * Each selectServer call adds one list, so selected.single().single() asserts exactly one
         * call carrying one option.
         */
        val selected = mutableListOf<List<ServerOption>>()
        override val customServerOption: Maybe<ServerOption.Custom> = Maybe.empty()
        override fun listEnvironments(): Single<List<Environment>> = Single.just(emptyList())
        /**
         * A null environment lists every option. Otherwise only options whose
         * nonProductionEnvironmentId equals the environment's id are listed.
         */
        override fun listServerOptions(environment: Environment?) =
            Single.just(options.filter { environment == null || it.nonProductionEnvironmentId == environment.id })
        override fun listProductionDomains(isBusinessIncluded: Boolean): Single<Set<String>> =
            Single.just(options.map { it.personalHost }.toSet())
        override fun selectServer(serverOptions: List<ServerOption>, isSessionInfoUpdateRequired: Boolean) =
            Completable.fromAction { selected += serverOptions }
        override fun switchToPersonalMode(isForLogout: Boolean): Completable = Completable.complete()
        override fun switchToBusinessMode(): Completable = Completable.complete()
        override fun switchToPersonalModeForRelogin(): Completable = Completable.complete()
    }

    private fun option(country: String, language: String, name: String, environment: String? = null) =
        ServerOption.Regular(country, false, language, name, "www.$country.test", null, environment, environment == null)

    private fun viewModel(servers: ServerSelector, debugMode: Boolean, default: CoroutineDispatcher = Dispatchers.Unconfined): ServerSelectionViewModel {
        // The proxy answers isDebugMode with the test's flag and returns null for every other
        // settings method.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationSettings::class.java)) { _, method, _ ->
            if (method.name == "isDebugMode") debugMode else null
        } as ApplicationSettings
        // koinApplication does not register a global context, so nothing needs stopping and no
        // state is shared between tests.
        val koin = koinApplication {
            modules(serverSelectionKoinModule(), module {
                factory { SavedStateHandle() }
                single<Application> { ApplicationProvider.getApplicationContext() }
                single { servers }
                // The third dispatcher is the one that
                // anEarlierRebuildOfTheListFinishingLastIsDropped replaces. By default it is
                // Unconfined, which runs work at once on the calling thread.
                single { CoroutineDispatchers(Dispatchers.Main, Dispatchers.Unconfined, default) }
                single { settings }
                single<NavigationViewModelDelegate> { AppSessionHandlerImpl() }
            })
        }.koin
        return koin.get()
    }

    /**
     * Runs the tasks already queued on the Robolectric main looper, such as work posted to
     * Dispatchers.Main.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun productionServersAreListedOneACountryAndChoosingOneSelectsItsServers() {
        val servers = Servers(listOf(option("US", "en", "United States"), option("DE", "de", "Germany"),
            option("US", "es", "United States")))
        val viewModel = viewModel(servers, debugMode = false)
        var finished = false
        // Registers an active observer. LiveData that derives its value from other sources updates
        // only while it has one.
        viewModel.items.observeForever { }
        viewModel.finishActivityCommand.observeForever(Observer<Unit?> { finished = true })

        viewModel.init()
        idle()

        val items = viewModel.items.value.orEmpty().map { it as ServerOptionItem }
        // Three options with two "US" entries give two items, one for each country, in the order
        // Germany, United States.
        assertEquals(listOf("Germany", "United States"), items.map { it.getServerName().toString() })
        // items[1] is United States. Clicking it selects both US options together, with languages
        // en and es in listing order.
        items[1].onOptionClicked()
        idle()
        assertEquals(listOf(listOf("en", "es")), servers.selected.map { list -> list.map { it.languageCode } })
        assertTrue(finished)
    }

    @Test
    fun anEarlierRebuildOfTheListFinishingLastIsDropped() {
        // The default pool finishes the latest rebuild first: those begun before it, on sources set earlier, come after.
        val held = ArrayDeque<Runnable>()
        val latestFirst = object : CoroutineDispatcher() {
            // addFirst puts each new block at the front, so the most recently dispatched block
            // runs first.
            override fun dispatch(context: CoroutineContext, block: Runnable) = held.addFirst(block)
        }
        val viewModel = viewModel(Servers(listOf(option("US", "en", "United States"))), debugMode = false, default = latestFirst)
        viewModel.items.observeForever { }
        viewModel.init()
        idle()
        // Each removeFirst takes the newest held block. Blocks dispatched while one runs also go
        // to the front and run next.
        while (held.isNotEmpty()) held.removeFirst().run()
        idle()

        // The list still shows the result of the latest rebuild, because the earlier rebuilds that
        // finished afterwards did not replace it.
        assertEquals(listOf("United States"), viewModel.items.value.orEmpty().map { (it as ServerOptionItem).getServerName().toString() })
    }

    @Test
    fun optionsOfTheProductionGuessEnvironmentAreSentAsProduction() {
        // The option is built with environment "p4.som" and the production flag false. The
        // assertions below expect the view model to clear that id and mark the option production
        // before sending it.
        val servers = Servers(listOf(option("FR", "fr", "France", environment = "p4.som")))
        val viewModel = viewModel(servers, debugMode = false)
        viewModel.items.observeForever { }
        viewModel.init()
        idle()

        (viewModel.items.value!!.single() as ServerOptionItem).onOptionClicked()
        idle()

        val sent = servers.selected.single().single() as ServerOption.Regular
        assertEquals(null, sent.nonProductionEnvironmentId)
        assertTrue(sent.isProduction)
    }

    @Test
    fun anInvalidCustomServerSelectsNothing() {
        val servers = Servers(emptyList())
        val viewModel = viewModel(servers, debugMode = true)
        var error: Int? = null
        // The command carries a string resource id, which is compared with
        // R.string.CUSTOM_SERVER_VALIDATION_FAILED below.
        viewModel.showExpectedErrorDialogCommand.observeForever { error = it }
        viewModel.init()
        idle()

        // What the form's text watchers set as the user types.
        viewModel.countryCodeFieldModel.value.value = "usa"
        viewModel.languageCodeFieldModel.value.value = ""
        viewModel.personalHostFieldModel.value.value = "www.example.test"
        viewModel.businessHostFieldModel.value.value = ""
        viewModel.onSelectClicked()
        idle()

        assertEquals(R.string.CUSTOM_SERVER_VALIDATION_FAILED, error)
        assertTrue(servers.selected.isEmpty())

        viewModel.countryCodeFieldModel.value.value = "US"
        viewModel.onSelectClicked()
        idle()

        // The accepted form sends exactly one Custom option, carrying the typed country and
        // personal host.
        val custom = servers.selected.single().single() as ServerOption.Custom
        assertEquals("US" to "www.example.test", custom.countryCode to custom.personalHost)
    }
}
