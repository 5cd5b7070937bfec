package com.pelratra.android.trips.notes

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.details.TripDetailsActivity
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Writing a trip note, for a signed-in user, as the trip details screen opens it: the timeline's new note row opens the
 * note screen, whose save sends the written note to the stand-in, which keeps it with the trip; the
 * screen then closes with the saved note.
 */
@RunWith(RobolectricTestRunner::class)
class TripCreateNoteTest {

    private val screens = AppScreens(session = "device-trip-note")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    @Test
    fun aNoteWrittenFromTheTimelineIsKeptWithTheTrip() {
        // The trips screens are for signed-in users.
        assertTrue(screens.signIn("ines@example.com", "azulejo-blue"))
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Porto", "startDate" to "2027-06-01", "endDate" to "2027-06-04")
            .getAsJsonObject("trip").get("encodedTripId").asString
        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!

        // The new note row ends the timeline of a trip the user may edit.
        assertTrue(screens.idleUntil {
            timeline.adapter?.itemCount?.let { if (it > 0) timeline.scrollToPosition(it - 1) }
            timeline.findViewById<View>(R.id.tripNoteAddTextView) != null
        })
        timeline.findViewById<View>(R.id.tripNoteAddTextView)!!.performClick()
        val opened = shadowOf(details).nextStartedActivity!!
        assertEquals(TripCreateNoteActivity::class.java.name, opened.component!!.className)

        val note = screens.open(TripCreateNoteActivity::class.java, opened)
        val text = "Port tasting at the cellars across the river"
        note.requireViewById<TextView>(R.id.tripNoteAddEditText).text = text
        screens.idleUntil { note.requireViewById<View>(R.id.tripNoteCreateButton).isEnabled }
        note.requireViewById<View>(R.id.tripNoteCreateButton).performClick()

        assertTrue(screens.idleUntil { note.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(note).resultCode)
        val kept = screens.client.newCall(Request.Builder().url(screens.standIn.url + "a/api/trips/v3/$tripId/notes").build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonArray }
        assertEquals(listOf(text), kept.map { it.asJsonObject.get("text").asString })
    }
}
