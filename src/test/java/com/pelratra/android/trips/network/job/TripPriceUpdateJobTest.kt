package com.pelratra.android.trips.network.job

import android.app.job.JobScheduler
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network2.NetworkInfoProvider
import com.google.gson.JsonParser
import com.pelratra.android.core.jobs.BackgroundJobManager
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.jobs.stateful.StatefulJobListener
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.pricealerts.JobLiveData
import com.pelratra.android.pricealerts.NonNullJobLiveData
import com.pelratra.android.pricealerts.PriceAlertStateHolder
import com.pelratra.android.trips.common.TripsException
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsNotLoggedInHandlerImpl
import com.pelratra.android.trips.network.TripsSaveForLaterService
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy
import com.pelratra.android.testing.TravelServiceStandIn

/**
 * The trip price update jobs, as PriceAlertPriceUpdateJobBootstrap starts them through the app's
 * BackgroundJobManager, against the travel service stand-in (stubs/backend). The jobs run through
 * the manager's own path for a device whose job scheduler refuses them (they run at once); the
 * state is kept, as the save-for-later controller keeps it, in the job live data.
 */
@RunWith(RobolectricTestRunner::class)
class TripPriceUpdateJobTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var client: OkHttpClient
    private var port = 0
    /**
     * JUnit makes a new test instance for each method, so each test starts with an empty live
     * data.
     */
    private val liveData = NonNullJobLiveData()

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        port = standIn.port
        client = standIn.deviceSessionClient("device-1")

        val context = ApplicationProvider.getApplicationContext<Context>()
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        (4012..4015).forEach { shadowOf(jobScheduler).failOnJob(it) }
        val service = BasicServiceStrategyImpl().newService(TripsSaveForLaterService::class, ConverterFactoryStrategy.Default.factory, standIn.url, client)
        // An Rx scheduler that posts each task to a main-looper Handler, so tasks run only when
        // the looper is idled.
        val mainLooper = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
        startKoin {
            modules(module {
                single { context }
                // One manager instance answers for BackgroundJobManager, JobManager and
                // StatefulJobListener.
                single { BackgroundJobManager(get()) } binds arrayOf(JobManager::class, StatefulJobListener::class)
                single { liveData }
                // The same object is registered under its own type and under JobLiveData. Job code
                // and the state holder therefore write where awaitState reads.
                single<JobLiveData> { liveData }
                single<PriceAlertStateHolder> {
                    object : PriceAlertStateHolder {
                        /**
                         * An empty live data reads as a fresh PriceUpdateState.
                         */
                        override fun getCurrentStateData(): PriceUpdateState = liveData.value ?: PriceUpdateState()
                        /**
                         * postValue hands the value to the main thread, so it becomes visible only
                         * after the looper is idled.
                         */
                        override fun newStateData(stateData: PriceUpdateState) = liveData.postValue(stateData)
                    }
                }
                single<TripsSaveForLaterService> { service }
                // Every call on the LoginController proxy returns false.
                single<TripsNotLoggedInHandler> { TripsNotLoggedInHandlerImpl(proxy(LoginController::class.java) { false }) }
                single<SchedulersProvider> { proxy(SchedulersProvider::class.java) { mainLooper } }
                single<NetworkInfoProvider> { proxy(NetworkInfoProvider::class.java) { true } }
            })
        }
    }

    @After
    fun stopStandIn() {
        stopKoin()
        standIn.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: () -> Any): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> answer() } as T

    /**
     * use closes the response after its body has been read as a string.
     */
    private fun post(path: String, body: FormBody): String =
        client.newCall(Request.Builder().url("http://127.0.0.1:$port$path").post(body).build()).execute().use { it.body!!.string() }

    /** Runs the main looper (where the jobs run and the state lands) until [done] holds for the state. */
    private fun awaitState(done: (PriceUpdateState) -> Boolean): PriceUpdateState {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.takeIf(done)?.let { return it }
            // The failure message includes the last state seen, which is null if none was posted.
            check(System.currentTimeMillis() < deadline) { "price update did not settle: ${liveData.value}" }
            Thread.sleep(20)
        }
    }

    @Test
    fun tripUpdateCompletesAndARepeatIsAnsweredFromCache() {
        val created = JsonParser.parseString(post("/trips/json/v3/edit/trip", FormBody.Builder().add("name", "Lisbon").build())).asJsonObject
        val tripId = created.getAsJsonObject("trip").get("encodedTripId").asString

        // With true, the state that settles below is not cached data.
        PriceAlertPriceUpdateJobBootstrap.updatePrices(tripId, true)
        // Waits both for the trip to complete and for the pending queue to empty, so the
        // assertions see the final state.
        val updated = awaitState { it.getTripState(tripId)?.isComplete == true && it.firstPendingTripUpdate == null }
        assertFalse(updated.isCachedData)
        assertTrue(updated.getTripState(tripId)!!.resultIdsBySearchIdForRunningSearches.isEmpty())

        // Fresh and complete: without a skip-cache request the queue check answers from the cache.
        PriceAlertPriceUpdateJobBootstrap.updatePrices(tripId, false)
        val repeated = awaitState { it.isCachedData && it.firstPendingTripUpdate == null }
        assertEquals(TripState.Status.COMPLETE, repeated.getTripState(tripId)!!.status)
    }

    @Test
    fun failedTripUpdateRecordsTheErrorAndLeavesTheQueue() {
        PriceAlertPriceUpdateJobBootstrap.updatePrices(listOf("no-such-trip"), true)
        val failed = awaitState { it.getTripState("no-such-trip")?.status == TripState.Status.ERROR }
        assertNull(failed.firstPendingTripUpdate)
        assertEquals("TRIP_NOT_FOUND", (failed.getTripState("no-such-trip")!!.error as TripsException).errorCode)
    }
}
