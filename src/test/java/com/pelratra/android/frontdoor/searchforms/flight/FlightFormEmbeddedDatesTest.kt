/*
 * Checks that a date range picked in the price calendar reaches the flight form while the form
 * sits embedded as a child fragment of a host fragment. Koin is started inside the test with the
 * screen, search-form and flight-form modules, and stopped afterwards. The form view model is
 * created in the activity's Koin scope before the host and form fragments are added. The assertion
 * can only pass if the pick reaches that same instance. The pick is posted as a fragment result on
 * the activity's fragment manager, then search is clicked and the resulting action is executed
 * with the activity. The started intent must carry the picked dates, not the request's.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.datepicker.picker.DatePickerFragment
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/** The flight form embedded in the front door: the dates picked in the price calendar reach the form, and its search flies them. */
@RunWith(RobolectricTestRunner::class)
class FlightFormEmbeddedDatesTest {

    /** The front door's screen holds its embedded forms in its own layout, so each form is one of its child fragments. */
    class FrontDoorHost : Fragment() {
        /**
         * Gives the embedded form a container with the flightSearchForm id, so the child
         * transaction below has a view to attach to.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.flightSearchForm }
    }

    /**
     * Koin is started inside each test, so stopping it here lets the next test start its own
     * graph.
     */
    @After
    fun tearDown() = stopKoin()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    @Test
    fun datesPickedInThePriceCalendarReachTheEmbeddedForm() {
        // The empty list is flightFormModule's sink for dispatched tracking events; this test
        // never reads it.
        startKoin { modules(screenTestModule(), SearchFormsModule.module, flightFormModule(mutableListOf())) }
        // Thirty days ahead keeps the round trip in the future; the return leg is seven days after
        // departure.
        val departure = LocalDate.now().plusDays(30)
        val request = StreamingFlightSearchRequest(
            PTCParams(1, 0, 0, 0, 0, 0, 0),
            CabinType.ECONOMY,
            listOf(
                StreamingFlightSearchRequestLeg(airport("BOS"), airport("LIS"), departure, DatePickerFlexibleDateOption.EXACT),
                StreamingFlightSearchRequestLeg(airport("LIS"), airport("BOS"), departure.plusDays(7), DatePickerFlexibleDateOption.EXACT),
            ),
            PageSource.FRONT_DOOR,
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // viewModel is a lazy delegate, so the model is created at its first use on the next line,
        // in the activity's scope.
        val form by activity.viewModel<FlightSearchFormViewModel>()
        // The context is marked embedded before any fragment exists.
        form.updateContext(FlightSearchFormContext.Request(request).withEmbedded(true))
        val host = FrontDoorHost()
        // commitNow adds the host synchronously, so its childFragmentManager and container view
        // exist before the form fragment is added.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(R.id.flightSearchForm, FlightSearchFormEmbeddedFragment()).commitNow()
        // Runs the main-thread work queued while the fragments started.
        shadowOf(Looper.getMainLooper()).idle()

        // The price calendar is shown on the activity's fragment manager (OpenDatePickerDialogAction) and gives its pick there.
        val picked = CalendarDate.Range(RalviLor(departure.plusDays(3)), RalviLor(departure.plusDays(12)))
        // The range runs from 3 to 12 days after the original departure. The request's own dates
        // are 0 and 7, so the final assertion can tell a taken pick from an ignored one.
        activity.supportFragmentManager.setFragmentResult(DatePickerFragment.REQUEST_KEY, bundleOf(DatePickerFragment.RESULT_BUNDLE_KEY to picked))
        shadowOf(Looper.getMainLooper()).idle()
        form.onStartSearchClick()
        shadowOf(Looper.getMainLooper()).idle()
        // action holds what the search click produced; executing it with the activity starts the
        // intent read below, and !! fails the test if the click produced no action.
        form.action.value!!.execute(activity, null)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FlightSearchResultsActivity::class.java.name, opened.component!!.className)
        val searched = opened.getParcelableExtra<StreamingFlightSearchRequest>(FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST)!!
        assertEquals(departure.plusDays(3) to departure.plusDays(12), searched.departureDate to searched.returnDate)
    }
}
