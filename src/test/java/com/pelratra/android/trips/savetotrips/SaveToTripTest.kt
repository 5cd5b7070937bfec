package com.pelratra.android.trips.savetotrips

import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelratra.android.AppResources
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import java.time.LocalDate
import java.util.UUID
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/**
 * Saving a flight result to a trip as a signed-in user does it on the flight results screen: the row's save badge opens
 * the select-trip sheet, whose create-trip row saves the flight to a new trip, which the stand-in keeps.
 */
@RunWith(RobolectricTestRunner::class)
class SaveToTripTest {

    private val screens = AppScreens("device-save-to-trip")

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    /** The views in [view] and under it that [match]. */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        listOf(view).filter(match) + if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    @Test
    fun aFlightSavedFromItsRowGoesToTheNewTripPickedInTheSheet() {
        assertTrue(screens.signIn("noa@example.com", "window-seat"))
        // The device refuses the flight search jobs (start, update, repoll, postpone, broadcast, reset), so they run at once.
        val jobScheduler = screens.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        (770..775).forEach { shadowOf(jobScheduler).failOnJob(it) }
        val leg = StreamingFlightSearchRequestLeg(airport("BOS"), airport("JFK"), LocalDate.now().plusDays(30), DatePickerFlexibleDateOption.EXACT)
        val request = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, listOf(leg), PageSource.FRONT_DOOR)
        val screen = screens.open(FlightSearchResultsActivity::class.java, ElvaVoIntents.createBaseIntent(screens.app, request, UUID.randomUUID()))

        val root = screen.findViewById<View>(android.R.id.content)!!
        val badges = { find(root) { it.id == AppResources.ViewIds.savedBadge && it.isShown } }
        assertTrue(texts(root).toString(), screens.idleUntil { badges().isNotEmpty() })
        // The row's click goes to the badge's container, which the row lays out beside the badge.
        (badges().first().parent as View).findViewById<View>(AppResources.ViewIds.savedBadgeContainer)!!.performClick()

        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<SelectTripBottomSheetDialog>().firstOrNull()?.view }
        val createRow = {
            sheet()?.findViewById<RecyclerView>(R.id.saveToTripsDialogRecyclerView)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.startsWith("Save to trips create trip") } }
            }
        }
        assertTrue(screens.idleUntil { createRow() != null })
        val rowTitle = texts(createRow()!!).first { it.startsWith("Save to trips create trip") }
        createRow()!!.performClick()

        // The stand-in keeps the flight in the new trip, named as the sheet's row offered.
        val saved = {
            screens.client.newCall(Request.Builder().url(screens.standIn.url + "a/api/trips/v3/saved?product=FLIGHT").build()).execute()
                .use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonArray("saved") }
        }
        assertTrue(screens.idleUntil { saved().size() == 1 })
        val trip = saved()[0].asJsonObject
        assertEquals(rowTitle, screens.app.getString(R.string.SAVE_TO_TRIPS_CREATE_TRIP, trip.get("tripName").asString))
    }
}
