package com.pelratra.android.account.history

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.datetime.DateTimeProvider
import app.di2.accountHistoryModule
import com.google.gson.Gson
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.elvavo.results.list.car.CarSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.search.common.performance.IrisSearchPerformanceTrackingDataSource
import com.pelratra.android.search.common.performance.ResultShiftCalculator
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import frontdoor.FrontDoorStorage
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.Shadows.shadowOf

/**
 * The account's search history screen: it loads the searches the account ran from the travel
 * service (its stand-in) through the screen's network fragment and the history service that
 * accountHistoryModule binds, and lists each with its places and dates.
 */
@RunWith(RobolectricTestRunner::class)
class AccountHistoryActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val standIn = TravelServiceStandIn()
    private val client = standIn.deviceSessionClient("history-screen")

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        val i18n = proxy<I18NUtils> { name, args ->
            if (name == "getString") app.getString(args!![0] as Int, *(args[1] as Array<*>)) else null
        }
        startKoin {
            modules(
                screenTestModule(),
                accountHistoryModule(),
                module {
                    single<ApiServicesFactory> { standIn.services(client) }
                    single { i18n }
                    single { FrontDoorStorage(app) }
                    single<CoroutineScope> { MainScope() }
                    single {
                        SearchPerformanceTracker(
                            IrisSearchPerformanceTrackingDataSource(proxy { _, _ -> null }, IrisErrorParser(Gson())),
                            ResultShiftCalculator(),
                            DateTimeProvider(),
                        )
                    }
                    single { FlightSearchPerformanceTracker(get(), get(), get()) }
                    single { CyviTixPerformanceTracker(get(), get(), get()) }
                    single { CarSearchPerformanceTracker(get(), get(), get()) }
                    single { SearchFormIntentBuilder(proxy { _, _ -> null }) }
                    single { proxy<com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor> { _, _ -> null } }
                    single { proxy<com.pelratra.android.elvavo.params.ElvaVoRequestHandler> { _, _ -> null } }
                    single { proxy<com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory> { _, _ -> null } }
                },
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    /** Runs a one-way flight search on the stand-in, as the results screen does; the session's history keeps it. */
    private fun searchFlights(from: String, to: String, date: LocalDate) {
        val body = """{"legs":[{"origin":{"airports":["$from"]},"destination":{"airports":["$to"]},"date":"$date"}]}"""
        client.newCall(
            Request.Builder().url("${standIn.url}i/api/search/v1/flights/poll")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    @Test
    fun theScreenListsTheAccountsSearches() {
        val date = LocalDate.now().plusDays(30)
        searchFlights("JFK", "LGA", date)

        val screen = Robolectric.buildActivity(AccountHistoryActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        // The history arrives from the stand-in off the main thread: idle until its rows come.
        val deadline = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle()
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(
            app.getString(R.string.FLIGHT_LEG_AIRPORTS, "John F. Kennedy International", "LaGuardia"),
            row.findViewById<TextView>(R.id.locations)!!.text.toString(),
        )
    }
}
