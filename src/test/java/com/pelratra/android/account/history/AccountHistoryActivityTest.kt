package com.pelratra.android.account.history

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search history screen, opened as the front door's "see all" of its recent searches opens it, with the app's
 * Koin modules and its travel services pointed at the stand-in: it lists the searches the session ran, newest first,
 * each with its places, and a tap on one runs it again in the flight results screen, as the app builds that intent.
 */
@RunWith(RobolectricTestRunner::class)
class AccountHistoryActivityTest {

    private val screens = AppScreens("history-screen")

    @After
    fun stop() = screens.close()

    /** Runs a one-way flight search on the stand-in, as the results screen does; the session's history keeps it. */
    private fun searchFlights(from: String, to: String, date: LocalDate) {
        val body = """{"legs":[{"origin":{"airports":["$from"]},"destination":{"airports":["$to"]},"date":"$date"}]}"""
        screens.client.newCall(
            Request.Builder().url("${screens.standIn.url}i/api/search/v1/flights/poll")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    /** Opens the history screen with the intent the app opens it with, as far as its rows show. */
    private fun openHistory(): AccountHistoryActivity {
        val screen = screens.open(AccountHistoryActivity::class.java, Intent(screens.app, AccountHistoryActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        // The history arrives from the stand-in off the main thread.
        assertTrue(screens.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return screen
    }

    @Test
    fun theScreenListsTheSessionsSearchesAndATapRunsOneAgain() {
        val date = LocalDate.now().plusDays(30)
        searchFlights("JFK", "LGA", date)
        // The same search started again (as the results screen restarts a search it finds not started) is listed once.
        searchFlights("JFK", "LGA", date)
        searchFlights("BOS", "JFK", date.plusDays(2))

        val screen = openHistory()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        assertEquals(2, list.adapter!!.itemCount)
        fun locations(position: Int) =
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.locations)!!.text.toString()
        assertEquals(legAirports("Logan International", "John F. Kennedy International"), locations(0))
        assertEquals(legAirports("John F. Kennedy International", "LaGuardia"), locations(1))

        // A tap on the older search opens the flight results of that search again.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(screen).nextStartedActivity!!
        assertEquals(FlightSearchResultsActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(AccountHistoryActivity.KEY_LAUNCHED_FROM_ACCOUNT_HISTORY, false))
        val leg = started.getParcelableExtra<StreamingFlightSearchRequest>("StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST")!!
            .legs.single()
        assertEquals("JFK" to "LGA", leg.origin.airportCode to leg.destination.airportCode)
        assertEquals(date, leg.departureDate)
    }

    @Test
    fun aTapOnAPastSearchOpensTheFlightFormInstead() {
        searchFlights("JFK", "LGA", LocalDate.now().minusDays(1))

        val screen = openHistory()
        screen.findViewById<RecyclerView>(R.id.list)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Its day has gone, so no results are searched: the front door opens its flight form with the search as its context.
        val started = shadowOf(screen).nextStartedActivity!!
        assertNotEquals(FlightSearchResultsActivity::class.java.name, started.component!!.className)
        assertTrue(started.hasExtra("FrontDoorHelper.EXTRA_FLIGHT_FORM_CONTEXT"))
    }

    private fun legAirports(from: String, to: String) = screens.app.getString(R.string.FLIGHT_LEG_AIRPORTS, from, to)
}
