package com.pelratra.android.trips.events.editing

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.CustomEventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.details.events.TripEventDetails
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
import trips.api.TripEventEditRequest
import trips.api.TripsService
import tripsapi.TripsDetailsRetrofitService

/**
 * A trip's events as the app saves them through the stand-in, for a signed-in user: a flight added to a trip (a
 * flight segment edit naming no event) is read back as a flight; its edit screen saves the changed flight number
 * and booking reference, and the trip's details give them back, its timeline showing the flight; a custom event
 * changed and then deleted through the app's event edit service is gone from the trip's details.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the timeline's cards are laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripEventSaveTest {

    private val screens = AppScreens(session = "device-trip-events")
    private val app = screens.app

    private val departureDay = LocalDate.of(2027, 6, 2).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @After
    fun stop() = screens.close()

    /** A new trip of the signed-in user, and its id. */
    private fun newTrip(): String {
        assertTrue(screens.signIn("ines@example.com", "azulejo-blue"))
        return screens.post("trips/json/v3/edit/trip", "name" to "Lisbon", "startDate" to "2027-06-01", "endDate" to "2027-06-04")
            .getAsJsonObject("trip").get("encodedTripId").asString
    }

    /** Adds a flight to the trip as the app's trips service sends a flight segment that names no event. */
    private fun addFlight(tripId: String, number: String): TripDetails = runBlocking {
        getKoin().get<TripsService>().editTripEvent(
            "flightSegment",
            mapOf(
                "encodedTripId" to tripId, "airlineCode" to "AA", "flightNumber" to number,
                "departureAirportCode" to "JFK", "arrivalAirportCode" to "BOS",
                "departureDate" to "$departureDay", "departureHour" to "9", "departureMinute" to "15",
                "arrivalDate" to "$departureDay", "arrivalHour" to "10", "arrivalMinute" to "40",
            ),
        )
    }.tripDetailsResponse.trip

    private fun storedTrip(tripId: String): TripDetails =
        runBlocking { getKoin().get<TripsDetailsRetrofitService>().getTrip(tripId, emptyMap()) }.trip

    @Test
    fun aFlightsEditScreenSavesItsChangesWithTheTrip() {
        val tripId = newTrip()
        val trip = addFlight(tripId, "2718")
        val flight = trip.eventDetails!!.single() as TransitDetails
        assertEquals("2718", (flight.legs[0].segments[0] as TransitTravelSegment).marketingCarrierNumber)

        // As the flight's details screen opens its edit screen.
        val host = screens.open(Activity::class.java)
        TripsFlightEventEditActivity.startActivityForResult(host, TripEventDetails(tripId, flight, 0, 0, trip.permissions), 0)
        val screen = screens.open(TripsFlightEventEditActivity::class.java, shadowOf(host).nextStartedActivity)
        screen.findViewById<TextInputLayout>(R.id.trips_transit_event_edit_carrier_number)!!.editText!!.setText("2719")
        screen.findViewById<TextInputLayout>(R.id.trips_event_edit_booking_detail_reference)!!.editText!!.setText("KX42Q")
        shadowOf(screen).clickMenuItem(R.id.save)

        assertTrue(screens.idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val kept = storedTrip(tripId).eventDetails!!.single() as TransitDetails
        val segment = kept.legs[0].segments[0] as TransitTravelSegment
        assertEquals("2719", segment.marketingCarrierNumber)
        assertEquals(listOf("AA", "JFK", "BOS"), listOf(segment.marketingAirlineCode, segment.departureAirportCode, segment.arrivalAirportCode))
        assertEquals("KX42Q", kept.bookingDetail.referenceNumber)
    }

    @Test
    fun theTripTimelineShowsAnAddedFlight() {
        val tripId = newTrip()
        addFlight(tripId, "3141")

        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        assertTrue(texts(timeline).toString(), screens.idleUntil { texts(timeline).any { "3141" in it } })
    }

    @Test
    fun aCustomEventIsChangedThenDeletedThroughTheEventEditService() {
        val tripId = newTrip()
        val added = runBlocking {
            getKoin().get<TripsService>().editTripEvent(
                "customEvent",
                mapOf("encodedTripId" to tripId, "header" to "Fado night", "startTimestamp" to "${departureDay + 20 * 3_600_000L}"),
            )
        }.tripDetailsResponse.trip.eventDetails!!.single()
        val edits = getKoin().get<TripEventEditService>()

        val changed = edits.editEventAndCache(
            TripEventEditRequest("customEvent", mutableMapOf("tripEventId" to "${added.tripEventId}", "header" to "Fado at the old quarter")),
        ).blockingGet()
        assertEquals("Fado at the old quarter", (changed.trip.eventDetails!!.single() as CustomEventDetails).header)
        assertEquals("Fado at the old quarter", (storedTrip(tripId).eventDetails!!.single() as CustomEventDetails).header)

        edits.deleteEvent(added.tripEventId).blockingGet()
        assertEquals(emptyList<Any>(), storedTrip(tripId).eventDetails.orEmpty())
    }
}
