package com.pelratra.android.trips.events

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.R
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.net.SmartyController
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity
import com.pelratra.android.trips.events.editing.TripsFlightEventEditActivity
import com.pelratra.android.trips.events.editing.TripsTransitEventEditActivity
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.CustomEventDetails
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import java.time.LocalDate
import java.time.LocalTime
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
import tripsapi.TripsDetailsRetrofitService

/**
 * Adding an event to a trip, for a signed-in user, as the trip details screen does: its add event menu item opens the
 * event type list, whose custom event, flight or train opens its edit screen for a new event of that kind, starting on
 * the trip's first day; its save adds the event, as filled in, to the trip through the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the trip's timeline is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripAddEventTest {

    private val screens = AppScreens(session = "device-trip-add-event")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    /** The trip's details screen, its add event menu item and the event type list's [type]: the edit screen it opens. */
    private fun pickEventType(tripId: String, type: Int): Intent {
        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))

        // The trip's add event menu item, shown in its options menu once the trip is on its timeline (the new note row
        // ends it).
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        assertTrue(screens.idleUntil {
            timeline.adapter?.itemCount?.let { if (it > 0) timeline.scrollToPosition(it - 1) }
            timeline.findViewById<View>(R.id.tripNoteAddTextView) != null
        })
        val addEvent = shadowOf(details).optionsMenu!!.findItem(R.id.addEvent)!!
        assertTrue(screens.idleUntil { addEvent.isVisible })
        shadowOf(details).optionsMenu.performIdentifierAction(R.id.addEvent, 0)
        val started = shadowOf(details).nextStartedActivity
        assertEquals(TripsEventTypeListActivity::class.java.name, started!!.component!!.className)
        val types = screens.open(TripsEventTypeListActivity::class.java, started)
        val list = types.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val picked = (0 until list.adapter.count).first { list.adapter.getItem(it) == app.getString(type) }
        list.performItemClick(null, picked, 0)
        return shadowOf(types).nextStartedActivity!!
    }

    private fun newTrip(): String {
        assertTrue(screens.signIn("ines@example.com", "azulejo-blue"))
        return screens.post("trips/json/v3/edit/trip", "name" to "Sintra", "startDate" to "2027-06-01", "endDate" to "2027-06-04")
            .getAsJsonObject("trip").get("encodedTripId").asString
    }

    private fun storedTrip(tripId: String): TripDetails =
        runBlocking { getKoin().get<TripsDetailsRetrofitService>().getTrip(tripId, emptyMap()) }.trip

    /** Saves the edit screen's event, as its save menu item does. */
    private fun save(edit: Activity) {
        shadowOf(edit).clickMenuItem(R.id.save)
        assertTrue(screens.idleUntil { edit.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun aCustomEventPickedFromTheEventTypeListIsAddedToTheTrip() {
        val tripId = newTrip()
        val opened = pickEventType(tripId, R.string.TRIPS_EVENT_TYPE_CUSTOM_EVENT)
        assertEquals(TripsCustomEventEditActivity::class.java.name, opened.component!!.className)
        val edit = screens.open(TripsCustomEventEditActivity::class.java, opened)
        edit.findViewById<TextInputLayout>(R.id.trips_custom_event_edit_name)!!.editText!!.setText("Palace gardens")
        save(edit)

        val trip = storedTrip(tripId)
        val added = trip.eventDetails!!.single() as CustomEventDetails
        assertEquals("Palace gardens", added.header)
        assertEquals(trip.startTimestamp, added.startTimestamp)
    }

    /** The place autocomplete's answer for [code] of this kind, as its screen gives the picked one back. */
    private fun suggestion(kind: SmartyKind, code: String): Intent {
        val smarty = SmartyController(kind)
        return SmartyResultIntents.createSmartyItemResult(smarty.filterResults(smarty.startRequest(code, null).blockingGet()).first(), null, null, false)
    }

    private fun Activity.requestCode(id: Int) = resources.getInteger(id)

    @Test
    fun aFlightPickedFromTheEventTypeListIsAddedToTheTrip() {
        val tripId = newTrip()
        val opened = pickEventType(tripId, R.string.TRIPS_EVENT_TYPE_FLIGHT)
        assertEquals(TripsFlightEventEditActivity::class.java.name, opened.component!!.className)
        val edit = screens.open(TripsFlightEventEditActivity::class.java, opened)
        // The airline and airports picked in the place autocomplete, the number typed, the days picked in the calendar.
        edit.onActivityResult(edit.requestCode(R.integer.REQUEST_SMARTY_AIRLINE), Activity.RESULT_OK, suggestion(SmartyKind.AIRLINES, "AA"))
        val airports = SmartyKind.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS
        edit.onActivityResult(edit.requestCode(R.integer.REQUEST_SMARTY_SOURCE), Activity.RESULT_OK, suggestion(airports, "JFK"))
        edit.onActivityResult(edit.requestCode(R.integer.REQUEST_SMARTY_DESTINATION), Activity.RESULT_OK, suggestion(airports, "BOS"))
        edit.findViewById<TextInputLayout>(R.id.trips_transit_event_edit_carrier_number)!!.editText!!.setText("1776")
        val day = DateSelectorResults.createDateTimeResult(LocalDate.of(2027, 6, 2), LocalTime.NOON)
        edit.onActivityResult(edit.requestCode(R.integer.REQUEST_START_DATE_PICKER), Activity.RESULT_OK, day)
        edit.onActivityResult(edit.requestCode(R.integer.REQUEST_END_DATE_PICKER), Activity.RESULT_OK, day)
        save(edit)

        val added = storedTrip(tripId).eventDetails!!.single() as TransitDetails
        assertEquals(EventType.FLIGHT, added.type)
        val segment = added.legs[0].segments[0] as TransitTravelSegment
        assertEquals(listOf("AA", "1776", "JFK", "BOS"),
            listOf(segment.marketingAirlineCode, segment.marketingCarrierNumber, segment.departureAirportCode, segment.arrivalAirportCode))
        assertEquals(listOf(LocalDate.of(2027, 6, 2), LocalDate.of(2027, 6, 2)), listOf(segment.departureDate, segment.arrivalDate))
    }

    @Test
    fun aTrainPickedFromTheEventTypeListIsAddedToTheTripAsATrain() {
        val tripId = newTrip()
        val opened = pickEventType(tripId, R.string.TRIPS_EVENT_TYPE_TRAIN)
        assertEquals(TripsTransitEventEditActivity::class.java.name, opened.component!!.className)
        val edit = screens.open(TripsTransitEventEditActivity::class.java, opened)
        edit.findViewById<TextInputLayout>(R.id.trips_transit_event_edit_carrier_number)!!.editText!!.setText("9421")
        save(edit)

        val trip = storedTrip(tripId)
        val added = trip.eventDetails!!.single() as TransitDetails
        assertEquals(EventType.TRAIN, added.type)
        val segment = added.legs[0].segments[0] as TransitTravelSegment
        assertEquals("9421", segment.marketingCarrierNumber)
        assertEquals(trip.startTimestamp, segment.departureTimestamp)
    }
}
