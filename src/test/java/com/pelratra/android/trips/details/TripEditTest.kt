package com.pelratra.android.trips.details

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.common.TripsException
import com.pelratra.android.trips.models.details.TripDetails
import java.time.LocalDate
import java.time.LocalTime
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
import tripsapi.TripsDetailsRetrofitService

/**
 * Editing a trip, for a signed-in user, as the trip details screen does: its edit menu item opens the edit screen
 * for the trip; the name and dates changed there are saved through the stand-in, which keeps them, and the details,
 * given the edit screen's result, show the trip as stored; an unknown trip is refused.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the trip's timeline is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripEditTest {

    private val screens = AppScreens(session = "device-trip-edit")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    private fun millis(day: LocalDate) = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @Test
    fun aTripEditedFromItsDetailsIsKeptAndShownAsEdited() {
        assertTrue(screens.signIn("ines@example.com", "gran-via-7"))
        // The edit screen saves only a trip with a destination.
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Madrid", "destinationId" to "MAD",
            "startDate" to "2027-05-10", "endDate" to "2027-05-14").getAsJsonObject("trip").get("encodedTripId").asString
        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        assertTrue(screens.idleUntil { (timeline.adapter?.itemCount ?: 0) > 0 })
        val editItem = shadowOf(details).optionsMenu!!.findItem(R.id.editTrip)!!
        assertTrue(screens.idleUntil { editItem.isVisible })

        // The details' edit item opens the edit screen with the trip the details show.
        val shownTrip = {
            shadowOf(details).optionsMenu.performIdentifierAction(R.id.editTrip, 0)
            shadowOf(details).nextStartedActivity!!
        }
        val opened = shownTrip()
        assertEquals(TripEditActivity::class.java.name, opened.component!!.className)
        val edit = screens.open(TripEditActivity::class.java, opened)
        // The name field's text box, in either form of the edit screen.
        edit.findViewById<View>(R.id.tripName)!!.getFocusables(View.FOCUS_FORWARD).filterIsInstance<EditText>().first().setText("Madrid in spring")
        // The days picked in the calendars.
        val request = { id: Int -> edit.resources.getInteger(id) }
        edit.onActivityResult(request(R.integer.REQUEST_START_DATE_PICKER), Activity.RESULT_OK,
            DateSelectorResults.createDateTimeResult(LocalDate.of(2027, 5, 12), LocalTime.NOON))
        edit.onActivityResult(request(R.integer.REQUEST_END_DATE_PICKER), Activity.RESULT_OK,
            DateSelectorResults.createDateTimeResult(LocalDate.of(2027, 5, 16), LocalTime.NOON))
        shadowOf(edit).clickMenuItem(R.id.save)
        assertTrue(screens.idleUntil { edit.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        val edited = listOf("Madrid in spring", millis(LocalDate.of(2027, 5, 12)), millis(LocalDate.of(2027, 5, 16)))
        val stored = runBlocking { getKoin().get<TripsDetailsRetrofitService>().getTrip(tripId, emptyMap()) }.trip
        assertEquals(edited, listOf(stored.tripName, stored.startTimestamp, stored.endTimestamp))

        shadowOf(details).receiveResult(opened, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        var shown: TripDetails? = null
        assertTrue(screens.idleUntil {
            shown = IntentCompat.getParcelableExtra(shownTrip(), "KEY_TRIP_DETAILS", TripDetails::class.java)
            shown?.tripName == "Madrid in spring"
        })
        assertEquals(edited, listOf(shown!!.tripName, shown!!.startTimestamp, shown!!.endTimestamp))
    }

    @Test
    fun editingAnUnknownTripIsRefused() {
        assertTrue(screens.signIn("ines@example.com", "gran-via-7"))
        val controller = getKoin().get<TripsDetailsController>()

        val error = runCatching {
            controller.editTrip(mapOf("encodedTripId" to "no-such-trip", "name" to "Nowhere"), app).blockingGet()
        }.exceptionOrNull()

        assertEquals("TRIP_NOT_FOUND", (error as TripsException).errorCode)
    }
}
