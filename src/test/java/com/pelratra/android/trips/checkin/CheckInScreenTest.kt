/*
 * Drives a signed-in account through the app's screens under Robolectric. It first creates a trip
 * and a flight leaving within hours through screens.post, then adds a booking reference and a
 * traveler profile. It then opens the trip's details, taps the flight row, taps the check-in
 * button on the flight's details and checks the page the check-in screen loads. At each step it
 * takes the intent the previous screen started from that screen's shadow and opens it with
 * screens.open, so the screens run in the order a user meets them. One AppScreens instance serves
 * every step and is closed after the test.
 */
package com.pelratra.android.trips.checkin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.checkin.activities.AssistedCheckInActivity
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.events.TripsFlightEventDetailsActivity
import com.pelratra.android.trips.models.AccountTraveler
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import travelers.TravelersRetrofitService

/**
 * Check-in of a trip's flight, as a signed-in user reaches it: the trip's flight leaves in a few hours, so its check-in
 * is open (the stand-in opens it a day before departure); the flight on the trip's timeline opens the flight's details,
 * whose check-in button opens the check-in screen on the airline's check-in page of that flight.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the trip's timeline is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class CheckInScreenTest {

    private val screens = AppScreens(session = "device-check-in-screen")
    private val app = screens.app

    /**
     * JUnit runs this even when an assertion fails, so the session opened for the test is always
     * closed.
     */
    @After
    fun stop() = screens.close()

    /** The views in [view] and under it that [match]. */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        listOf(view).filter(match) + if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    @Test
    fun theFlightsCheckInButtonOpensTheAirlinesCheckInPage() {
        assertTrue(screens.signIn("mara@example.com", "window-seat"))
        // Truncated to the hour because the flight is sent as a date plus an hour. For example,
        // now at 09:40 UTC gives a 15:00 departure and a 17:00 arrival.
        val departure = Instant.now().plus(6, ChronoUnit.HOURS).truncatedTo(ChronoUnit.HOURS).atOffset(ZoneOffset.UTC)
        val arrival = departure.plusHours(2)
        val day = departure.toLocalDate()
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Boston", "startDate" to "$day", "endDate" to "${day.plusDays(3)}")
            .getAsJsonObject("trip").get("encodedTripId").asString
        // Gives midnight UTC of the time's date in epoch milliseconds, and the hour goes in its
        // own field. A departure at 23:00 gives an arrival at 01:00, and millis then uses the
        // arrival's own next-day date.
        val millis = { at: java.time.OffsetDateTime -> "${at.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()}" }
        val eventId = screens.post("trips/json/v3/edit/flightSegment", "encodedTripId" to tripId, "airlineCode" to "AA",
            "flightNumber" to "1492", "departureAirportCode" to "JFK", "arrivalAirportCode" to "BOS",
            "departureDate" to millis(departure), "departureHour" to "${departure.hour}",
            "arrivalDate" to millis(arrival), "arrivalHour" to "${arrival.hour}")
            .getAsJsonObject("trip").get("focusTripEventId").asString
        // What check-in asks for: the booking reference and the traveler's check-in profile.
        screens.post("trips/json/v3/edit/bookingDetail", "tripEventId" to eventId, "referenceNumber" to "QZ7PL")
        runBlocking {
            // Run inside runBlocking, so the traveler update has finished before any screen opens.
            getKoin().get<TravelersRetrofitService>().update(AccountTraveler.AccountTravelerBuilder()
                .setFirstName("Mara").setLastName("Lind").setEmailAddress("mara@example.com").build())
        }

        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        // A lambda rather than a value because the timeline binds its rows later and may rebuild
        // them. Each call searches again for a shown, clickable view whose texts include the
        // arrival airport.
        val flight = { find(timeline) { it.hasOnClickListeners() && it.isShown && "BOS" in texts(it).joinToString() }.firstOrNull() }
        // On a timeout the failure message lists the timeline's texts, showing what was drawn
        // instead.
        assertTrue(texts(timeline).toString(), screens.idleUntil { flight() != null })
        flight()!!.performClick()
        // Under Robolectric the row's click only records the started intent. nextStartedActivity
        // takes it off the activity's queue, and the `!!` fails the test if nothing was started.
        val opened = shadowOf(details).nextStartedActivity!!
        assertEquals(TripsFlightEventDetailsActivity::class.java.name, opened.component!!.className)

        val event = screens.open(TripsFlightEventDetailsActivity::class.java, opened)
        val checkInText = app.getString(R.string.TRIP_DETAILS_TIMELINE_CHECK_IN)
        // Searched anew on each call, for the same reason as the flight row: the button appears
        // only after the event screen has loaded its data.
        val button = { find(event.window.decorView) { it is TextView && it.text.toString() == checkInText && it.isShown }.firstOrNull() }
        assertTrue(texts(event.window.decorView).toString(), screens.idleUntil { button() != null })
        button()!!.performClick()
        val checkIn = shadowOf(event).nextStartedActivity!!
        assertEquals(AssistedCheckInActivity::class.java.name, checkIn.component!!.className)

        val screen = screens.open(AssistedCheckInActivity::class.java, checkIn)
        val web = shadowOf(screen.findViewById<WebView>(R.id.checkInWebView)!!)
        assertTrue(screens.idleUntil { web.lastLoadedUrl != null })
        // Robolectric's WebView records the URL it is asked to load but draws nothing, so the page
        // is fetched again through the session's HTTP client and its text checked.
        val page = screens.client.newCall(Request.Builder().url(web.lastLoadedUrl).build()).execute().use { it.body!!.string() }
        // The page text is the failure message, and every expected piece must appear in it.
        assertTrue(page, listOf("Skyline American check-in", "AA 1492", "(JFK)", "(BOS)", "Check-in is open.").all { it in page })
    }
}
