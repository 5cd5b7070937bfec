package com.pelratra.android.trips.notes

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.placesearch.PlaceSearch
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.TripNotePlace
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
import org.robolectric.RuntimeEnvironment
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
            // Scrolls to the last item on every pass so the RecyclerView binds the final row,
            // because findViewById finds only rows that are laid out.
            timeline.adapter?.itemCount?.let { if (it > 0) timeline.scrollToPosition(it - 1) }
            timeline.findViewById<View>(R.id.tripNoteAddTextView) != null
        })
        timeline.findViewById<View>(R.id.tripNoteAddTextView)!!.performClick()
        // The click starts the note screen through an intent that the shadow records instead of
        // launching.
        val opened = shadowOf(details).nextStartedActivity!!
        assertEquals(TripCreateNoteActivity::class.java.name, opened.component!!.className)

        // Opened with the same intent the timeline sent, so it carries the same extras.
        val note = screens.open(TripCreateNoteActivity::class.java, opened)
        val text = "Port tasting at the cellars across the river"
        note.requireViewById<TextView>(R.id.tripNoteAddEditText).text = text
        // The create button is waited on until it is enabled, then clicked.
        screens.idleUntil { note.requireViewById<View>(R.id.tripNoteCreateButton).isEnabled }
        note.requireViewById<View>(R.id.tripNoteCreateButton).performClick()

        assertTrue(screens.idleUntil { note.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(note).resultCode)
        val kept = screens.client.newCall(Request.Builder().url(screens.standIn.url + "a/api/trips/v3/$tripId/notes").build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonArray }
        assertEquals(listOf(text), kept.map { it.asJsonObject.get("text").asString })
    }

    @Test
    fun aPlaceMentionedInANoteWithTenPlacesTakesTheNextNumber() {
        assertTrue(screens.signIn("ines@example.com", "azulejo-blue"))
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Boston", "startDate" to "2027-06-01", "endDate" to "2027-06-04")
            .getAsJsonObject("trip").get("encodedTripId").asString
        // Ten places with uiIds "1" to "10". The note's text holds one [~place:uiId|mainText]
        // token per place, e.g. "[~place:1|Stop 1]".
        val stops = (1..10).map { TripNotePlace(mainText = "Stop $it", uiId = "$it") }
        val written = TripNote(text = stops.joinToString(" ") { "[~place:${it.uiId}|${it.mainText}]" }, places = stops.toMutableList())
        val note = screens.client.newCall(Request.Builder().url(screens.standIn.url + "a/api/trips/v3/$tripId/notes")
            .post(Gson().toJson(written).toRequestBody("application/json".toMediaType())).build()).execute()
            .use { Gson().fromJson(it.body!!.string(), TripNote::class.java) }

        // The trip details screen keeps the trip and its note on the device, as before a note is edited.
        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        assertTrue(screens.idleUntil { (details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!.adapter?.itemCount ?: 0) > 0 })
        // The five-argument getIntent opens the screen on the existing note.
        val screen = screens.open(TripCreateNoteActivity::class.java, TripCreateNoteActivity.getIntent(app, "Ines", "", tripId, note))
        // Puts the caret at the end. Each character of " @Bost" is then inserted at the caret one
        // at a time, as typing would.
        val edit = screen.requireViewById<EditText>(R.id.tripNoteAddEditText).apply { setSelection(length()) }
        " @Bost".forEach { edit.text!!.insert(edit.selectionStart, it.toString()) }
        // The mention list is the content of the latest popup window, or null before one shows.
        fun mentions() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView as? ListView
        assertTrue(screens.idleUntil { mentions()?.adapter?.isEmpty == false })
        val picked = mentions()!!.adapter.getItem(0) as PlaceSearch.Prediction
        // Clicking row 0 picks the prediction read just before.
        mentions()!!.performItemClick(null, 0, 0)
        screens.idleUntil { screen.requireViewById<View>(R.id.tripNoteCreateButton).isEnabled }
        screen.requireViewById<View>(R.id.tripNoteCreateButton).performClick()

        assertTrue(screens.idleUntil { screen.isFinishing })
        val kept = screens.client.newCall(Request.Builder().url(screens.standIn.url + "a/api/trips/v3/$tripId/notes").build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonArray }.single().asJsonObject
        // The ten posted places keep their ids, and the picked place follows as "11".
        assertEquals((1..11).map { "$it" }, kept.getAsJsonArray("places").map { it.asJsonObject.get("uiId").asString })
        // The new token uses id 11 and the picked name, followed by a space.
        assertTrue(kept.get("text").asString.endsWith("[~place:11|${picked.mainText}] "))
    }

    @Test
    fun aPlaceMentionTypedALetterAtATimeIsSearchedWithItsLastLetter() {
        assertTrue(screens.signIn("ines@example.com", "azulejo-blue"))
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Boston", "startDate" to "2027-06-01", "endDate" to "2027-06-04")
            .getAsJsonObject("trip").get("encodedTripId").asString
        // The four-argument getIntent opens the screen with no note to edit.
        val screen = screens.open(TripCreateNoteActivity::class.java, TripCreateNoteActivity.getIntent(app, "Ines", "", tripId))
        val edit = screen.requireViewById<EditText>(R.id.tripNoteAddEditText)
        "Lunch in @Bos".forEach { edit.text!!.insert(edit.selectionStart, it.toString()) }

        // "Bos" is searched: the mention list offers Boston.
        fun mentions() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView as? ListView
        // Waits until the popup lists at least one prediction.
        assertTrue(screens.idleUntil { mentions()?.adapter?.isEmpty == false })
        assertEquals("Boston", (mentions()!!.adapter.getItem(0) as PlaceSearch.Prediction).mainText)
    }
}
