package com.pelratra.android.trips.details

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.checkin.activities.AssistedCheckInEnterMissingInfoActivity
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import com.pelratra.android.trips.share.controllers.TripShareController
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
 * The trip details screen as the trips list opens it (through the app's TripDetailsIntentBuilder),
 * with the app's Koin modules and its travel services pointed at the stand-in: a trip made there,
 * with a note, is loaded from the service (the trip, then its notes), its name titles the screen, and its
 * timeline shows the note and can make its day header;
 * a trip with a saved stay shows the saved items group with the stay;
 * a note written from the timeline's new-note row shows there once its screen closes, and again when the trip,
 * shared since, is opened anew;
 * a flight leaving within the day offers check-in on its timeline card, whose tap asks first for what check-in lacks.
 */
@RunWith(RobolectricTestRunner::class)
class TripDetailsScreenTest {

    private val screens = AppScreens(session = "device-trip-details")
    private val app = screens.app
    private val client = screens.client
    private val standIn = screens.standIn

    @After
    fun stop() = screens.close()

    private fun newTrip(name: String): String =
        screens.post("trips/json/v3/edit/trip", "name" to name, "startDate" to "2027-05-10", "endDate" to "2027-05-14")
            .getAsJsonObject("trip").get("encodedTripId").asString

    @Test
    fun aTripOpenedFromTheTripsListIsLoadedWithItsNotes() {
        val tripId = newTrip("Lisbon in May")
        val note = "Pasteis de nata at the bakery by the tram stop"
        client.newCall(Request.Builder().url(standIn.url + "a/api/trips/v3/$tripId/notes")
            .post("""{"text": "$note"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        // As the trips list opens a trip.
        val intent = getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId)
        val activity = screens.open(TripDetailsActivity::class.java, intent)

        val timeline = activity.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        screens.idleUntil { note in texts(timeline) }
        assertTrue(texts(timeline).toString(), note in texts(timeline))
        assertEquals("Lisbon in May", activity.title.toString())
        // The day header that the timeline's sticky-header decoration draws over the rows.
        val header = (timeline.adapter as TripDetailsAdapter).onCreateHeaderViewHolder(timeline).apply { showDate("10 May") }
        assertEquals("10 May", header.itemView.findViewById<TextView>(R.id.date)!!.text.toString())
    }

    @Test
    fun aTripWithASavedStayShowsItsSavedItemsGroup() {
        val tripId = newTrip("New York")
        val search = """{"userSearchParams": {"searchLocation": {"locationType": "city", "locationQuery": "NYC"},
            "checkin": "2027-05-10", "checkout": "2027-05-13", "rooms": 1}}"""
        val searchId = client.newCall(Request.Builder().url(standIn.url + "i/api/search/dynamic/hotels/poll")
            .post(search.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("searchId").asString }
        screens.post("trips/json/v3/save", "searchId" to searchId, "resultId" to "h-nyc-1", "tripId" to tripId)

        val intent = getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId)
        val activity = screens.open(TripDetailsActivity::class.java, intent)

        val timeline = activity.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        val heading = app.resources.getQuantityString(R.plurals.TRIPS_SAVED_ITEMS_NUMBER, 1, 1)
        screens.idleUntil { "Midtown Plaza Hotel" in texts(timeline) }
        val shown = texts(timeline)
        assertTrue(shown.toString(), heading in shown && "Midtown Plaza Hotel" in shown)
        // The stay's saved price, for its three nights or a night as the price setting shows it.
        assertTrue(shown.toString(), shown.any { "867" in it || "289" in it })
    }

    @Test
    fun aNoteWrittenFromTheTimelineShowsAtOnceAndWhenTheSharedTripIsReopened() {
        screens.signIn("noor@example.com", "fig-tree-9")
        val tripId = newTrip("Porto")
        val intent = getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId)
        val details = screens.open(TripDetailsActivity::class.java, intent)
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        screens.idleUntil { timeline.findViewById<TextView>(R.id.tripNoteCreateButton) != null }

        // The new-note row opens the note screen; its saved note comes back to the details as the screen's result.
        timeline.findViewById<TextView>(R.id.tripNoteCreateButton)!!.performClick()
        val started = shadowOf(details).nextStartedActivityForResult
        val noteScreen = screens.open(TripCreateNoteActivity::class.java, started.intent)
        val note = "Port tasting at the cellars, 4pm"
        noteScreen.findViewById<EditText>(R.id.tripNoteAddEditText)!!.setText(note)
        noteScreen.findViewById<TextView>(R.id.tripNoteCreateButton)!!.performClick()
        screens.idleUntil { noteScreen.isFinishing }
        shadowOf(details).receiveResult(started.intent, shadowOf(noteScreen).resultCode, shadowOf(noteScreen).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(noteScreen).resultCode)
        screens.idleUntil { note in texts(timeline) }
        assertTrue(texts(timeline).toString(), note in texts(timeline))

        // Shared by email (the share sheet's call), the trip is stored anew from the service's answer: its note stays.
        getKoin().get<TripShareController>().shareTripWithEditorPermission(tripId, "ana@example.com", false, details).blockingGet()
        val reopened = screens.open(TripDetailsActivity::class.java, intent)
        val again = reopened.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        screens.idleUntil { note in texts(again) }
        assertTrue(texts(again).toString(), note in texts(again))
    }

    @Test
    // A tall phone, so that the flight's card is laid out whole.
    @Config(qualifiers = "w411dp-h1600dp")
    fun aFlightLeavingWithinADayOffersCheckInOnTheTimelineWhichAsksForWhatItLacks() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val departure = Instant.now().plus(6, ChronoUnit.HOURS).truncatedTo(ChronoUnit.HOURS).atOffset(ZoneOffset.UTC)
        val arrival = departure.plusHours(2)
        val tripId = newTrip("Boston")
        val day = { at: OffsetDateTime -> "${at.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()}" }
        screens.post("trips/json/v3/edit/flightSegment", "encodedTripId" to tripId, "airlineCode" to "AA",
            "flightNumber" to "1492", "departureAirportCode" to "JFK", "arrivalAirportCode" to "BOS",
            "departureDate" to day(departure), "departureHour" to "${departure.hour}",
            "arrivalDate" to day(arrival), "arrivalHour" to "${arrival.hour}")

        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        val checkIn = { timeline.findViewById<View>(R.id.checkInLayout)?.takeIf { it.isShown } }
        assertTrue(texts(timeline).toString(), screens.idleUntil { checkIn() != null })

        // The card asked for the leg's check-in forms as it showed; with no booking reference nor traveler profile the
        // stand-in refuses them, and from then on the tap opens the missing info screen.
        var started: Intent? = null
        assertTrue(screens.idleUntil {
            checkIn()!!.performClick()
            started = shadowOf(details).nextStartedActivity
            started?.component?.className == AssistedCheckInEnterMissingInfoActivity::class.java.name
        })
        val form = screens.open(AssistedCheckInEnterMissingInfoActivity::class.java, started!!)
        assertTrue(listOf(R.id.firstNameLayout, R.id.referenceNumberLayout, R.id.continueCheckInButton).all { form.findViewById<View>(it)!!.isShown })
    }
}
