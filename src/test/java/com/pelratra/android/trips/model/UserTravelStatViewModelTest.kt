package com.pelratra.android.trips.model

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network2.NetworkInfoProvider
import app.quamefen.QuameFen
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.trips.repository.QuameFenRepositoryImpl
import java.lang.reflect.Proxy
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import travelstatservices.UserTravelStatService
import travelstatservices.UserTravelerStatCachedService

/**
 * The trips list's stats card data: the user's basic travel stats fetched by the view model through
 * QuameFenRepositoryImpl from the travel service stand-in (stubs/backend), cached until a refresh
 * is asked for.
 */
@RunWith(RobolectricTestRunner::class)
class UserTravelStatViewModelTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var client: OkHttpClient

    @Before
    fun startStandIn() {
        standIn = TravelServiceStandIn()
        // createTrip and the stats service share this client, so trips and stats both go through
        // the same device-1 session.
        client = standIn.deviceSessionClient("device-1")
        startKoin {
            modules(module {
                single<NetworkInfoProvider> {
                    // Every call on this proxy returns true, whatever method is invoked.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkInfoProvider::class.java)) { _, _, _ -> true } as NetworkInfoProvider
                }
            })
        }
    }

    @After
    fun stopStandIn() {
        // Koin is global, so the next test's startKoin needs this context stopped first.
        stopKoin()
        standIn.close()
    }

    private fun createTrip(name: String, startDate: String, endDate: String) {
        val body = FormBody.Builder().add("name", name).add("startDate", startDate).add("endDate", endDate).build()
        client.newCall(Request.Builder().url("${standIn.url}trips/json/v3/edit/trip").post(body).build()).execute().close()
    }

    private fun UserTravelStatViewModel.fetch(): QuameFen {
        // Cleared first so that the poll cannot return a value left by an earlier fetch. The
        // second and third fetches depend on this.
        basicQuameFen.value = null
        fetchBasicUserQuameFen()
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Each pass runs the work posted to the main looper, where the value lands, then
            // sleeps 20 ms to give background work time. The loop gives up after 15 seconds.
            shadowOf(Looper.getMainLooper()).idle()
            basicQuameFen.value?.let { return it }
            check(System.currentTimeMillis() < deadline) { "stats did not arrive" }
            Thread.sleep(20)
        }
    }

    @Test
    fun statsAreFetchedThenServedFromCacheUntilARefreshIsRequired() {
        createTrip("Lisbon", "2024-03-01", "2024-03-05")
        createTrip("Oslo", "2025-06-10", "2025-06-11")
        val service = BasicServiceStrategyImpl().newService(UserTravelStatService::class, ConverterFactoryStrategy.Default.factory, standIn.url, client)
        val viewModel = UserTravelStatViewModel(
            ApplicationProvider.getApplicationContext<Application>(),
            QuameFenRepositoryImpl(service, UserTravelerStatCachedService(service)),
        )

        // 7 matches counting both end dates: 1–5 March is 5 days and 10–11 June is 2.
        assertEquals(7, viewModel.fetch().daysTraveled)

        createTrip("Rome", "2025-09-01", "2025-09-03")
        // Rome is now on the server, but the cache still answers, so the count stays 7.
        assertEquals(7, viewModel.fetch().daysTraveled)

        viewModel.setQuameFenRefreshRequired(true)
        // With the refresh flag set, the service is asked again: 7 plus Rome's 3 days (1–3
        // September) gives 10.
        assertEquals(10, viewModel.fetch().daysTraveled)
    }
}
