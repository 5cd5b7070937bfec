package com.pelratra.android.directory

import android.app.job.JobScheduler
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di.DirectoryModule
import app.di.NetworkServicesModule
import app.network2.NetworkInfoProvider
import app.settings.ApplicationSettings
import app.user2.BooleanLiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.core.jobs.BackgroundJobManager
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.jobs.stateful.StatefulJobListener
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.directory.airlinedetails.DirectoryAirlineDetailsFragment
import com.pelratra.android.directory.airportdetails.DirectoryAirportDetailsFragment
import com.pelratra.android.directory.jobs.LoadAirlinesBackgroundJob
import com.pelratra.android.directory.jobs.SelectAirlineBackgroundJob
import com.pelratra.android.directory.model.DirectoryState
import com.pelratra.android.directory.jobs.LoadAirportDetailsBackgroundJob
import com.pelratra.android.directory.jobs.LoadAirportsBackgroundJob
import com.pelratra.android.directory.model.AirportState
import com.pelratra.android.directory.model.LoadState
import com.pelratra.android.directory.terminalmaps.DirectoryTerminalMapActivity
import com.pelratra.android.testing.TravelServiceStandIn
import io.reactivex.rxjava3.schedulers.Schedulers
import locator.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy

/**
 * The airport directory as its screen runs it: the airports load from the travel service stand-in
 * into the list, the typed filter narrows it, and the selected airport's terminal maps load and
 * show as rows that open the terminal map screen; the airlines load with their fees, and the selected
 * airline's details show its fee cards, or that it has none.
 */
@RunWith(RobolectricTestRunner::class)
class DirectoryScreenTest {

    private lateinit var standIn: TravelServiceStandIn

    private inline fun <reified T> quiet(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The device refuses the directory jobs (airports, airport details, airlines, the selected
        // airline), so they run at once.
        shadowOf(jobScheduler).failOnJob(1461)
        shadowOf(jobScheduler).failOnJob(1464)
        shadowOf(jobScheduler).failOnJob(1460)
        shadowOf(jobScheduler).failOnJob(1462)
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
                    single { quiet<ApplicationSettings>() }
                    single { quiet<LoginController>() }
                    single { quiet<LocationProvider>() }
                    single { quiet<AppConfiguration>() }
                    single { quiet<I18NUtils>() }
                    single { BooleanLiveData() }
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
            check(System.currentTimeMillis() < deadline) { "directory did not load: ${liveData.value?.loadState}" }
            Thread.sleep(20)
        }
    }

    @Test
    fun airportsListFilterAndTerminalMaps() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = DirectoryAirportsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()

        LoadAirportsBackgroundJob.loadAirports()
        val airports = awaitState { it.loadState.isResultState }
        assertEquals(LoadState.RECEIVED, airports.loadState)
        val jfk = airports.airports.first { it.airportCode == "JFK" }
        assertEquals("John F. Kennedy International", jfk.localizedAirportName)
        assertEquals("New York, US", jfk.localizedCityDisplay)
        list.setAirportsState(airports, "new york")
        assertEquals(listOf("EWR", "JFK", "LGA"), list.filteredItems.map { it.airportCode }.sorted())
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(AppResources.IdResources.list)!!.visibility)
        list.setAirportsState(airports, "nowhere at all")
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(AppResources.IdResources.allFiltered)!!.visibility)

        LoadAirportDetailsBackgroundJob.setSelectedAirport(airports.airports.first { it.airportCode == "JFK" })
        val selected = awaitState { state -> state.airportDetails.any { it.airportCode == "JFK" && it.loadState == LoadState.RECEIVED } }
        val details = DirectoryAirportDetailsFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, details).commitNow()
        details.onAirportsUpdated(selected)

        val maps = details.requireView().findViewById<LinearLayout>(AppResources.IdResources.list)!!
        val rows = (0 until maps.childCount).mapNotNull { maps.getChildAt(it) as? TextView }
        assertEquals(listOf("Terminal 1", "Terminal 4"), rows.map { it.text.toString() })
        assertEquals(View.GONE, details.requireView().findViewById<View>(AppResources.IdResources.noMaps)!!.visibility)
        rows[1].performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DirectoryTerminalMapActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun airlinesLoadAndTheSelectedAirlinesFeesShow() {
        // The airline card loads its logo with the image library, started by its provider as the app starts it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val details = DirectoryAirlineDetailsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        val airlines = ServiceLocator.get(NonNullDirectoryModelLiveData::class.java)
        fun await(done: (DirectoryState) -> Boolean): DirectoryState {
            val deadline = System.currentTimeMillis() + 15_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                airlines.value?.takeIf(done)?.let { return it }
                check(System.currentTimeMillis() < deadline) { "airlines did not load: ${airlines.value?.loadState}" }
                Thread.sleep(20)
            }
        }

        LoadAirlinesBackgroundJob.loadAirlines()
        await { it.loadState == LoadState.RECEIVED }
        SelectAirlineBackgroundJob.setSelectedAirline("AA")
        details.onAirlinesUpdated(await { it.selectedAirline?.airlineCode == "AA" })
        val view = details.requireView()
        fun shown(id: Int) = view.findViewById<View>(id)!!.visibility == View.VISIBLE
        // Its baggage and pet fees, no meal fees; the fees' disclosure, not the "no fees" text.
        assertEquals(listOf(true, true, false, true, false), listOf(AppResources.ViewIds.baggageCard, AppResources.ViewIds.petsCard,
            AppResources.ViewIds.mealsCard, AppResources.ViewIds.feeDisclosure, AppResources.ViewIds.noFees).map(::shown))

        SelectAirlineBackgroundJob.setSelectedAirline("DL")
        details.onAirlinesUpdated(await { it.selectedAirline?.airlineCode == "DL" })
        assertEquals(listOf(false, false, true), listOf(AppResources.ViewIds.baggageCard, AppResources.ViewIds.feeDisclosure,
            AppResources.ViewIds.noFees).map(::shown))
    }
}
