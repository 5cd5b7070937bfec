/*
 * Runs ProviderStylingWorker's createWork against a TravelServiceStandIn wired into Koin, then
 * checks what the worker leaves in TripsPreferencesCache and what ProviderStylingViewModel fetches
 * from the saved map. start() swaps the global Logger for a proxy that collects each logged
 * throwable, and stop() restores KayakLogFacade, so the logged count belongs to one test. Workers
 * are built directly with hand-made WorkerParameters; the run attempt is the only value the tests
 * vary.
 */
package com.pelratra.android.elvavo.service.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.pelratra.android.core.util.KayakLogFacade
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.trips.util.TripsPreferencesCache
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Provider page styling, as the app starts it (ProviderStylingInitializer launches the worker) and
 * as the provider web view uses it: the worker saves the travel service's map of provider code to
 * styling script, and the styling view model fetches the script of a provider in the map.
 */
@RunWith(RobolectricTestRunner::class)
class ProviderStylingWorkerTest {

    private lateinit var standIn: TravelServiceStandIn
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Keeps what the app logs; the app's own sink is installed by the launch, not here. */
    private val logged = mutableListOf<Throwable?>()

    /**
     * Every scheduler except main runs work at once on the calling thread. Main posts to the
     * Robolectric main looper, so stylingUrl changes only once that looper is idled.
     */
    private val schedulers = object : SchedulersProvider {
        override fun main(): Scheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun newThread(): Scheduler = Schedulers.trampoline()
    }

    @Before
    fun start() {
        standIn = TravelServiceStandIn()
        // Keeps the fourth argument of each log call as its throwable; calls to other LogSink
        // methods are ignored and return null.
        Logger.setInstance(Proxy.newProxyInstance(LogSink::class.java.classLoader, arrayOf(LogSink::class.java)) { _, method, args ->
            if (method.name == "log") logged += args[3] as Throwable?
            null
        } as LogSink)
        startKoin {
            modules(module {
                single { context }
                single { Gson() }
                single { standIn.service(ProviderStylingService::class) }
                single<ProviderStylingRepository> { ProviderStylingRepositoryImpl() }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
        Logger.setInstance(KayakLogFacade)
    }

    /**
     * runAttempt becomes the parameters' run attempt count, which the retry test raises to reach
     * the worker's give-up case.
     */
    private fun worker(runAttempt: Int) = ProviderStylingWorker(
        context,
        WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), runAttempt, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.Default, unused(), unused(), unused(), unused(),
        ),
    )

    /** The parts of the parameters only WorkManager's own run uses; createWork reads none. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T

    @Test
    fun savedMapLeadsToTheProviderScript() {
        // blockingGet waits for the worker's single result, which must be success while the
        // service is running.
        assertEquals(ListenableWorker.Result.success(), worker(0).createWork().blockingGet())

        val stylingMap = TripsPreferencesCache.readProviderStylingMap()!!
        // The saved map holds exactly the keys bs-1 and bs-3.
        assertEquals(setOf("bs-1", "bs-3"), stylingMap.keys)

        val viewModel = ProviderStylingViewModel(ProviderStylingRepositoryImpl(), schedulers)
        viewModel.getStylingScript(stylingMap.getValue("bs-1"))
        // Polls for up to ten seconds, idling the main looper on each pass, because the main
        // scheduler posts the view model's result there.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.stylingUrl.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.stylingUrl.value!!.contains("#1E5AA8"))
    }

    @Test
    fun failedFetchRetriesThenGivesUpKeepingTheSavedMap() {
        // Seeds a saved map, then closes the service so that every fetch in this test fails.
        TripsPreferencesCache.saveProviderStylingMap(mapOf("bs-2" to "saved"))
        standIn.close()

        // Attempt 0 asks for a retry and attempt 2 fails outright. Neither one touches the seeded
        // map, and each logs one throwable, which makes the two logged entries.
        assertEquals(ListenableWorker.Result.retry(), worker(0).createWork().blockingGet())
        assertEquals(ListenableWorker.Result.failure(), worker(2).createWork().blockingGet())
        assertEquals(mapOf("bs-2" to "saved"), TripsPreferencesCache.readProviderStylingMap())
        assertEquals(2, logged.size)
    }
}
