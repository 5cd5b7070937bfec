package com.pelratra.android.trips.boardingpass

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.details.TripDetailsActivity
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A flight's boarding passes, for a signed-in user, as the trip details screen opens them: the trip's flight names the
 * passes of its flight, the app keeps them as it loads the trip, and the flight's boarding passes button on the
 * timeline opens the boarding passes screen, which shows the kept passes.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the trip's timeline is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class BoardingPassScreenTest {

    private val screens = AppScreens(session = "device-boarding-pass")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    @Test
    fun aFlightsBoardingPassesOpenFromTheTripTimeline() {
        assertTrue(screens.signIn("jane.doe@example.com", "gate-23a"))
        // A trip a month ahead with the flight that boarding_passes.csv holds passes of.
        val day = LocalDate.now(ZoneOffset.UTC).plusDays(30)
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "London", "startDate" to "$day", "endDate" to "${day.plusDays(4)}")
            .getAsJsonObject("trip").get("encodedTripId").asString
        val millis = { date: LocalDate -> "${date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()}" }
        screens.post("trips/json/v3/edit/flightSegment", "encodedTripId" to tripId, "airlineCode" to "BA", "flightNumber" to "178",
            "departureAirportCode" to "JFK", "arrivalAirportCode" to "LHR", "departureDate" to millis(day), "departureHour" to "18",
            "arrivalDate" to millis(day.plusDays(1)), "arrivalHour" to "6")

        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        // The passes are kept as the trip loads.
        val dao = getKoin().get<TripDao>()
        assertTrue(screens.idleUntil { runBlocking { dao.getBoardingPass("BPJFKLHR01") != null && dao.getBoardingPass("BPJFKLHR02") != null } })
        var button: View? = null
        assertTrue(texts(timeline).toString(), screens.idleUntil {
            button = (0 until timeline.childCount).map { timeline.getChildAt(it).findViewById<View>(R.id.boardingPassesLayout) }
                .firstOrNull { it?.isShown == true }
            button != null
        })
        button!!.performClick()

        val opened = shadowOf(details).nextStartedActivity!!
        assertEquals(BoardingPassActivity::class.java.name, opened.component!!.className)
        val passes = screens.open(BoardingPassActivity::class.java, opened)
        val pager = passes.findViewById<ViewPager>(R.id.viewpager)!!
        assertTrue(screens.idleUntil { pager.adapter?.count == 2 })
        val jane = app.getString(R.string.TRIPS_BOARDING_PASS_PASSENGER_NAME, "Jane", "Doe")
        assertTrue(texts(pager).toString(), screens.idleUntil { jane in texts(pager) && "23A" in texts(pager) })
        assertTrue(passes.findViewById<View>(R.id.viewpagerIndicator)!!.isShown)
    }
}
