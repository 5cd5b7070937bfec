/*
 * Drives AdminExperimentsViewModel, built from the app's admin features module, against an
 * in-memory ExperimentsService. Experiments keeps the on/off map that getExperiments and assign
 * read and write, and its `failing` switch makes loading fail. uiState is collected into `state`
 * on a main-thread scope. After each event, idle() runs the looper for 100 ms, and then shown()
 * reads the loaded items as a map from name to Boolean.
 */
package com.pelratra.android.admin.features.experiment.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.adminFeaturesModule
import app.network2.NetworkInfoProvider
import com.pelratra.android.admin.features.client.ui.ClientPropertiesState
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.experiments.ClientExperimentsResponse
import com.pelratra.android.core.experiments.Experiment
import com.pelratra.android.core.experiments.ExperimentsRepository2
import com.pelratra.android.core.experiments.ExperimentsResponse
import com.pelratra.android.core.experiments.ExperimentsService
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import featurefilter.FeatureFilterType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdminExperimentsViewModelTest {

    /** The session's experiments: assigning a list switches those on and the others off. */
    private class Experiments(vararg initial: Pair<String, Boolean>) : ExperimentsService {
        /**
         * linkedMapOf keeps insertion order, so each response lists the experiments in the order
         * they were given.
         */
        val on = linkedMapOf(*initial)
        /**
         * Only getExperiments checks this flag; assign still succeeds while it is set.
         */
        var failing = false

        /**
         * Each entry becomes an Experiment whose description is its name followed by " test".
         */
        private fun response() = ExperimentsResponse(on.map { (name, value) -> Experiment(name = name, description = "$name test", value = value) })
        override fun assign(csvExperimentNames: String): Single<ExperimentsResponse> {
            // Only names already in the map are switched, and unlisted ones turn off. With xp-map
            // on and xp-list off, assigning "xp-list" turns xp-list on and xp-map off. Unknown
            // names in the list are ignored.
            val names = csvExperimentNames.split(",").toSet()
            on.keys.forEach { on[it] = it in names }
            return Single.just(response())
        }
        override fun getExperiments(): Single<ExperimentsResponse> =
            if (failing) Single.error(IllegalStateException("down")) else Single.just(response())
        /**
         * Never emits, so anything that waits on client experiments stays pending.
         */
        override fun getClientExperiments(): Single<ClientExperimentsResponse> = Single.never()
        /**
         * fromAction runs only when subscribed, and it turns every experiment off.
         */
        override fun unassignAllXps(): Completable = Completable.fromAction { on.keys.forEach { on[it] = false } }
        /**
         * Returns the current experiments without changing any of them.
         */
        override suspend fun assignClientExperiment(experimentNameValue: String) = response()
        override fun reportXpTreatment(xpName: String): Completable = Completable.complete()
    }

    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private var state = AdminExperimentsUiState()

    @Before
    fun logger() = Logger.setInstance(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogSink::class.java)) { _, _, _ -> null } as LogSink
    )

    @After
    fun stop() = scope.cancel()

    /**
     * Primitive boolean returns get false, because null cannot be unboxed there; every other call
     * returns null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /** The view model as the app's admin features module makes it. */
    private fun viewModel(service: ExperimentsService) = koinApplication {
        modules(adminFeaturesModule, module {
            single<Application> { ApplicationProvider.getApplicationContext() }
            // The repository wraps the service passed in, so each test sets the experiments it
            // starts with.
            single { ExperimentsRepository2(service) }
            single<NavigationViewModelDelegate> { AppSessionHandlerImpl() }
            single { fake<SessionManager2>() }
            single { CoroutineDispatchers(Dispatchers.Main, Dispatchers.Unconfined, Dispatchers.Unconfined) }
            single { fake<NetworkInfoProvider>() }
        })
    }.koin.get<AdminExperimentsViewModel>().also { model -> scope.launch { model.uiState.collect { state = it } } }

    /** Runs what the main looper holds, past the search box's debounce. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The casts throw if the state is not Loaded or an item's value is not a BoolValue.
     */
    private fun shown(): Map<String, Boolean> = (state.state as ClientPropertiesState.Loaded).items
        .associate { it.name to (it.featureValue as FeatureValue.BoolValue).value }

    @Test
    fun filtersAndSearchNarrowTheListAndResetShowsAllAgain() {
        val viewModel = viewModel(Experiments("xp-map" to true, "xp-list" to false, "xp-dark" to false))
        idle()

        // With the INACTIVE filter toggled, only the experiment that is on remains, while
        // isFeatureInactivelyToggled still reads false.
        viewModel.submitEvent(AdminExperimentsEvent.ToggleFilterType(FeatureFilterType.INACTIVE))
        idle()
        assertEquals(mapOf("xp-map" to true), shown())
        assertEquals(false, state.isFeatureInactivelyToggled)

        // The query has padding and upper case; xp-list is its only match, and the filter already
        // hides it as inactive, so the list ends up Empty.
        viewModel.submitEvent(AdminExperimentsEvent.SearchQueryChanged("  LIST "))
        idle()
        assertEquals(ClientPropertiesState.Empty, state.state)

        // Reset clears both the filter and the query, so all three experiments show again.
        viewModel.submitEvent(AdminExperimentsEvent.Reset)
        idle()
        assertEquals(setOf("xp-map", "xp-list", "xp-dark"), shown().keys)
    }

    @Test
    fun assigningAnActiveExperimentKeepsItOn() {
        val viewModel = viewModel(Experiments("xp-map" to true, "xp-list" to false))
        idle()

        // xp-map is already on; after the assignment it stays on and xp-list stays off. Map
        // equality ignores order.
        viewModel.submitEvent(AdminExperimentsEvent.AssignFeature("xp-map"))
        idle()
        assertEquals(mapOf("xp-list" to false, "xp-map" to true), shown())
    }

    @Test
    fun aFailedLoadShowsTheErrorState() {
        // failing is set before the view model exists, so its first load gets the error.
        viewModel(Experiments("xp-map" to true).apply { failing = true })
        idle()
        assertEquals(ClientPropertiesState.Error, state.state)
    }
}
