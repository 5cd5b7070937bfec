package com.pelratra.android.trips.details

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.models.details.events.HotelDetails
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import tripsapi.TripsDetailsRetrofitService

/**
 * Marking a saved stay booked as a signed-in user does it on the trip details screen: the saved stay's menu offers
 * "mark as booked", whose dialog takes the confirmation number; the stand-in makes the stay one of the trip's events,
 * and the screen shows it as a booked stay instead of in the saved items group.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the trip's timeline is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripSavedStayBookedTest {

    private val screens = AppScreens(session = "device-trip-saved-stay-booked")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    /** The views in [view] and under it that [match]. */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        listOf(view).filter(match) + if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    @Test
    fun aSavedStayMarkedBookedFromItsMenuShowsAsABookedStay() {
        assertTrue(screens.signIn("lena@example.com", "harbour-view"))
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "New York", "startDate" to "2027-05-10", "endDate" to "2027-05-14")
            .getAsJsonObject("trip").get("encodedTripId").asString
        val search = """{"userSearchParams": {"searchLocation": {"locationType": "city", "locationQuery": "NYC"},
            "checkin": "2027-05-10", "checkout": "2027-05-13", "rooms": 1}}"""
        val searchId = screens.client.newCall(Request.Builder().url(screens.standIn.url + "i/api/search/dynamic/hotels/poll")
            .post(search.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("searchId").asString }
        screens.post("trips/json/v3/save", "searchId" to searchId, "resultId" to "h-nyc-1", "tripId" to tripId)

        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        val menuButton = { find(timeline) { it.id == R.id.popupMenu && it.isShown }.firstOrNull() }
        assertTrue(texts(timeline).toString(), screens.idleUntil { menuButton() != null })
        menuButton()!!.performClick()
        // The saved stay's menu, in a window of its own: its mark as booked row is tapped.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(details.windowManager)
        val markAsBooked = { windows.views.flatMap { find(it) { row -> row is TextView && row.text.toString() == "Mark as booked" } }.firstOrNull() }
        assertTrue(screens.idleUntil { markAsBooked() != null })
        val row = markAsBooked()!!
        val list = generateSequence(row.parent) { it.parent }.filterIsInstance<ListView>().first()
        list.performItemClick(row, list.getPositionForView(row), 0)

        val prompt = { details.supportFragmentManager.findFragmentByTag("ConfirmationNumberPromptDialogFragment") as DialogFragment? }
        assertTrue(screens.idleUntil { prompt()?.dialog?.isShowing == true })
        val dialog = prompt()!!.dialog as AlertDialog
        (find(dialog.window!!.decorView) { it is EditText }.single() as EditText).setText("HX4821")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The stay leaves the saved items group and stays on the timeline as a booked stay.
        val savedHeading = app.resources.getQuantityString(R.plurals.TRIPS_SAVED_ITEMS_NUMBER, 1, 1)
        assertTrue(texts(timeline).toString(), screens.idleUntil {
            texts(timeline).let { "Midtown Plaza Hotel" in it && savedHeading !in it }
        })
        val stay = runBlocking { getKoin().get<TripsDetailsRetrofitService>().getTrip(tripId, emptyMap()) }.trip.eventDetails!!.single() as HotelDetails
        assertTrue(stay.isBooked && !stay.isSavedEvent)
        assertEquals("HX4821", stay.confirmationNumber)
    }
}
