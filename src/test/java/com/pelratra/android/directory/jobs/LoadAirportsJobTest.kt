package com.pelratra.android.directory.jobs

import android.app.job.JobScheduler
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.DirectoryModule
import app.di.NetworkServicesModule
import app.network2.NetworkInfoProvider
import com.pelratra.android.core.jobs.BackgroundJobManager
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.jobs.stateful.StatefulJobListener
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.directory.DirectoryStateLiveData
import com.pelratra.android.directory.model.AirportState
import com.pelratra.android.directory.model.LoadState
import com.pelratra.android.testing.TravelServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.rxjava3.schedulers.Schedulers
import locator.ServiceLocator
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy

/**
 * The airport directory's load, as the directory screen starts it: the job goes through the app's
 * BackgroundJobManager (on a device whose job scheduler refuses it, so it runs at once), asks the
 * travel service stand-in through NetworkServicesModule's DirectoryService, and posts the airports
 * to DirectoryModule's state.
 */
@RunWith(RobolectricTestRunner::class)
class LoadAirportsJobTest {

    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        shadowOf(jobScheduler).failOnJob(1461)
        startKoin {
            modules(
                DirectoryModule.module,
                NetworkServicesModule.module,
                module {
                    single { context }
                    single { BackgroundJobManager(get()) } binds arrayOf(JobManager::class, StatefulJobListener::class)
                    single<ApiServicesFactory> { standIn.services() }
                    single<SchedulersProvider> {
                        val mainLooper = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
                        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SchedulersProvider::class.java)) { _, _, _ -> mainLooper } as SchedulersProvider
                    }
                    single<NetworkInfoProvider> {
                        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkInfoProvider::class.java)) { _, _, _ -> true } as NetworkInfoProvider
                    }
                },
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    private fun awaitState(done: (AirportState) -> Boolean): AirportState {
        val liveData = ServiceLocator.get(DirectoryStateLiveData::class.java)
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.takeIf(done)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "airports did not load: ${liveData.value?.loadState}" }
            Thread.sleep(20)
        }
    }

    @Test
    fun airportsLoadIntoTheDirectoryState() {
        LoadAirportsBackgroundJob.loadAirports()
        val loaded = awaitState { it.loadState.isResultState }
        assertEquals(LoadState.RECEIVED, loaded.loadState)
        val jfk = loaded.airports.first { it.airportCode == "JFK" }
        assertEquals("John F. Kennedy International", jfk.localizedAirportName)
        assertEquals("New York, US", jfk.localizedCityDisplay)
    }
}
