package com.pelratra.android.trips.events

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity
import com.pelratra.android.trips.models.details.events.CustomEventDetails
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
 * event type list, whose custom event opens the edit screen for a new event of the trip, starting on the trip's
 * first day; its save adds the named event to the trip through the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the trip's timeline is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripAddEventTest {

    private val screens = AppScreens(session = "device-trip-add-event")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    @Test
    fun aCustomEventPickedFromTheEventTypeListIsAddedToTheTrip() {
        assertTrue(screens.signIn("ines@example.com", "azulejo-blue"))
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Sintra", "startDate" to "2027-06-01", "endDate" to "2027-06-04")
            .getAsJsonObject("trip").get("encodedTripId").asString
        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))

        // The trip's add event menu item, once the trip is on its timeline (the new note row ends it).
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        assertTrue(screens.idleUntil {
            timeline.adapter?.itemCount?.let { if (it > 0) timeline.scrollToPosition(it - 1) }
            timeline.findViewById<View>(R.id.tripNoteAddTextView) != null
        })
        shadowOf(details).clickMenuItem(R.id.addEvent)
        val started = shadowOf(details).nextStartedActivity
        assertEquals(TripsEventTypeListActivity::class.java.name, started!!.component!!.className)
        val types = screens.open(TripsEventTypeListActivity::class.java, started)
        val list = types.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val custom = (0 until list.adapter.count).first { list.adapter.getItem(it) == app.getString(R.string.TRIPS_EVENT_TYPE_CUSTOM_EVENT) }
        list.performItemClick(null, custom, 0)

        val opened = shadowOf(types).nextStartedActivity!!
        assertEquals(TripsCustomEventEditActivity::class.java.name, opened.component!!.className)
        val edit = screens.open(TripsCustomEventEditActivity::class.java, opened)
        edit.findViewById<TextInputLayout>(R.id.trips_custom_event_edit_name)!!.editText!!.setText("Palace gardens")
        shadowOf(edit).clickMenuItem(R.id.save)

        assertTrue(screens.idleUntil { edit.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val trip = runBlocking { getKoin().get<TripsDetailsRetrofitService>().getTrip(tripId, emptyMap()) }.trip
        val added = trip.eventDetails!!.single() as CustomEventDetails
        assertEquals("Palace gardens", added.header)
        assertEquals(trip.startTimestamp, added.startTimestamp)
    }
}
