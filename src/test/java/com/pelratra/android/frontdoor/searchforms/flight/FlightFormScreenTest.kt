/*
 * Opens the flight search form activity from an intent that carries a one-way request, then checks
 * both what the screen shows and what its button does. Koin is started with the same modules the
 * embedded-form test uses. The activity is built through Robolectric's full lifecycle, and the
 * main looper is drained so the legs are rendered. The container must hold one leg row whose
 * origin and destination fields show the airport codes. Clicking buttonStartSearch must start
 * FlightSearchResultsActivity with the same route and departure.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.frontdoor.searchforms.SearchFormsModule
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.screenTestModule
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/** The flight search form screen, opened from a request: it shows the request's legs, and its search button opens the flight results. */
@RunWith(RobolectricTestRunner::class)
class FlightFormScreenTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Display name, form text and code are all set to the given code, so the text fields can be
     * compared against it directly.
     */
    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    @Test
    fun theFormScreenShowsTheRequestAndItsSearchButtonOpensTheResults() {
        // flightFormModule supplies what the form needs besides SearchFormsModule; its list would
        // collect tracking events but is not read here.
        startKoin { modules(screenTestModule(), SearchFormsModule.module, flightFormModule(mutableListOf())) }
        val departure = LocalDate.now().plusDays(30)
        val request = StreamingFlightSearchRequest(
            PTCParams(1, 0, 0, 0, 0, 0, 0),
            CabinType.ECONOMY,
            listOf(StreamingFlightSearchRequestLeg(airport("BOS"), airport("LIS"), departure, DatePickerFlexibleDateOption.EXACT)),
            PageSource.FRONT_DOOR,
        )
        // Building the intent through createIntentWithRequest means the test also covers how the
        // activity reads the request back out of it.
        val intent = FlightSearchFormActivity.createIntentWithRequest(ApplicationProvider.getApplicationContext(), request)
        val activity = Robolectric.buildActivity(FlightSearchFormActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val legs = activity.findViewById<LinearLayout>(R.id.container)!!
        // One leg in the request means exactly one row in the container.
        assertEquals(1, legs.childCount)
        assertEquals("BOS", legs.getChildAt(0).findViewById<EditText>(R.id.origin)!!.text.toString())
        assertEquals("LIS", legs.getChildAt(0).findViewById<EditText>(R.id.destination)!!.text.toString())

        // The click goes through the real button, so the wiring from view to view model is covered
        // as well.
        activity.findViewById<View>(R.id.buttonStartSearch)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Unlike the view-model tests, nothing executes an action here: the activity itself acts
        // on the click.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FlightSearchResultsActivity::class.java.name, opened.component!!.className)
        val searched = opened.getParcelableExtra<StreamingFlightSearchRequest>(FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST)!!
        assertEquals("BOS" to "LIS", searched.origin.airportCode to searched.destination.airportCode)
        assertEquals(departure, searched.departureDate)
    }
}
