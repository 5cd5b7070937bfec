/*
 * Opens the flight results screen for a BOS-JFK round trip whose legs share one day, each flexible
 * by one day either side, and waits until a RecyclerView row with the header text "Some nearby
 * dates left out" is bound. It then checks the banner that holds that header: its message text, a
 * visible message icon and a hidden link. The two private helpers walk the view tree depth first,
 * one to find a TextView by its exact text and one to collect the lists to scroll.
 */
package com.pelratra.android.elvavo.results.list.common

import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/**
 * The results lists' display message banner (SearchDisplayMessageBanner) on the flight results screen: the poll asks
 * for display messages, and a flexible same-day round trip, whose nearby days partly return before they depart, gets
 * the stand-in's flexible dates message, shown with its header, text and icon.
 */
@RunWith(RobolectricTestRunner::class)
class SearchDisplayMessageBannerScreenTest {

    /**
     * A new AppScreens is built for each test instance and closed by stop after the test.
     */
    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    /**
     * Pre-order search that returns the first TextView whose whole text equals the given string,
     * or null when no descendant matches.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Stops at a RecyclerView without descending into it, so a list nested inside another list is
     * not collected.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFlexibleSearchWithDatePairsLeftOutShowsTheStandInsMessageInTheBanner() {
        // Every job id from 770 to 775 is made to fail on the shadow scheduler, the same setup
        // FlightSearchResultsScreenTest uses before opening this screen.
        val jobScheduler = screens.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        (770..775).forEach { shadowOf(jobScheduler).failOnJob(it) }
        // Thirty days out, so every flexible day from day minus one to day plus one lies after
        // today.
        val day = LocalDate.now().plusDays(30)
        val flex = DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY
        // Both legs fall on day, each widened to day-1..day+1, giving 3 x 3 = 9 date pairs;
        // leaving out the exact (day, day) pair leaves 8, and the pairs returning earlier than
        // they depart are (day, day-1), (day+1, day-1) and (day+1, day), which makes 3.
        val request = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, listOf(
            StreamingFlightSearchRequestLeg(airport("BOS"), airport("JFK"), day, flex),
            StreamingFlightSearchRequestLeg(airport("JFK"), airport("BOS"), day, flex)), PageSource.FRONT_DOOR)

        val activity = screens.open(FlightSearchResultsActivity::class.java,
            ElvaVoIntents.createBaseIntent(screens.app, request, UUID.randomUUID()))

        val root = activity.findViewById<View>(android.R.id.content)!!
        // The banner heads the list, above the results.
        assertTrue(texts(root).toString(), screens.idleUntil {
            // Each poll scrolls every list back to its top, because a RecyclerView only binds the
            // rows in view and the banner row would otherwise not exist to be found.
            lists(root).forEach { it.scrollToPosition(0) }
            textView(root, "Some nearby dates left out") != null
        })
        // The banner view is taken as the header TextView's grandparent, so this depends on the
        // header being nested two levels inside the banner layout.
        val banner = textView(root, "Some nearby dates left out")!!.parent.parent as View
        // Of the eight nearby pairs, three return the day before they depart.
        assertEquals("3 of the 8 nearby date pairs return before they depart and are not shown.",
            banner.findViewById<TextView>(AppResources.ViewIds.text)!!.text.toString())
        assertEquals(View.VISIBLE, banner.findViewById<View>(AppResources.ViewIds.messageIcon)!!.visibility)
        assertEquals(View.GONE, banner.findViewById<View>(AppResources.ViewIds.link)!!.visibility)
    }
}
