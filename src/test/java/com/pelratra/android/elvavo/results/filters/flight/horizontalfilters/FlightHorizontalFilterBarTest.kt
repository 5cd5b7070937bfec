package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters

import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexdates.HorizontalFilterFlexDatesBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.price.FlightPriceFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.ralvilor.RalviLorFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.stops.view.FlightStopsLayout
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.flight.FlightSearchRepository
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/**
 * The flight results' default filter bar (FlightHorizontalFilterFragment, shown while the compose filters feature is
 * off) on the results screen as the flight form opens it, with the app's Koin modules and its travel services pointed
 * at the stand-in: its sort button opens the sort sheet, whose choice reorders the listed flights, its stops button
 * opens the stops sheet, whose rows choose the trip's stops (nonstop leaves the nonstop trips) and whose more button shows each leg's stop choices, and its flexible dates button opens the
 * flexible dates sheet, whose choice of a departure day leaves that day's flights, and its price button opens the price
 * sheet with the trips' average price and price range.
 */
@RunWith(RobolectricTestRunner::class)
class FlightHorizontalFilterBarTest {

    private val screens = AppScreens()
    private lateinit var results: FlightSearchResultsActivity

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    /** Opens the results of [legs] and gives the filter bar once the search is complete and its rows show. */
    private fun search(vararg legs: StreamingFlightSearchRequestLeg): FlightHorizontalFilterFragment {
        // The device refuses the flight search jobs (start, update, repoll, postpone, broadcast, reset), so they run at once.
        val jobScheduler = screens.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        (770..775).forEach { shadowOf(jobScheduler).failOnJob(it) }
        val request = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, legs.toList(), PageSource.FRONT_DOOR)
        results = screens.open(FlightSearchResultsActivity::class.java, ElvaVoIntents.createBaseIntent(screens.app, request, UUID.randomUUID()))
        assertTrue(screens.idleUntil { state().isSearchComplete && rows().isNotEmpty() })
        return fragments(results.supportFragmentManager).filterIsInstance<FlightHorizontalFilterFragment>().single()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The results' search state, as the app holds it. */
    private fun state(): FlightSearchState = getKoin().get<FlightSearchRepository>().searchState

    /** Taps the bar's [filter] button. */
    private fun tap(bar: FlightHorizontalFilterFragment, filter: Int) =
        bar.requireView().requireViewById<View>(filter).requireViewById<View>(R.id.filterButton).performClick()

    /** The texts of each result row the list shows, top first. */
    private fun rows(): List<List<String>> {
        val list = results.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }.filter { row -> row.any { it.startsWith("$") } }
    }

    private inline fun <reified T : Fragment> sheet(): T? = fragments(results.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    private fun <T : View> viewsOf(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun theSortSheetsChoiceReordersTheListedFlights() {
        val bar = search(StreamingFlightSearchRequestLeg(airport("BOS"), airport("LAX"), LocalDate.now().plusDays(30), DatePickerFlexibleDateOption.EXACT))
        val before = rows()

        tap(bar, R.id.sort)
        assertTrue(screens.idleUntil { sheet<HorizontalFilterSortBottomSheet>()?.view != null })
        val label = screens.app.getString(SortType.SHORTEST.sortName)
        viewsOf(sheet<HorizontalFilterSortBottomSheet>()!!.requireView(), CompoundButton::class.java).single { it.text == label }.performClick()

        assertTrue(screens.idleUntil { state().sort == SortType.SHORTEST && rows() != before })
        val shortest = state().getFilteredSortedMergedResults(false)
        assertEquals(shortest.map { it.durationMinutes }.sorted(), shortest.map { it.durationMinutes })
        assertNotEquals(before, rows())
    }

    @Test
    fun theStopsSheetsNonstopRowNarrowsTheTripsAndItsMoreButtonShowsEachLegsStopChoices() {
        val out = LocalDate.now().plusDays(30)
        val bar = search(StreamingFlightSearchRequestLeg(airport("BOS"), airport("ORD"), out, DatePickerFlexibleDateOption.EXACT),
            StreamingFlightSearchRequestLeg(airport("ORD"), airport("BOS"), out.plusDays(4), DatePickerFlexibleDateOption.EXACT))
        val all = state().getFilteredSortedMergedResults(false)

        tap(bar, R.id.stopsFilter)
        assertTrue(screens.idleUntil { sheet<StopsFilterFragment>()?.view != null })
        // First the whole trip's stop choices, a row each; a tap on a row chooses it for the search's filter.
        val stops = sheet<HorizontalFilterStopsBottomSheet>()!!.requireView().requireViewById<RecyclerView>(R.id.stops)
        assertTrue(screens.idleUntil { stops.childCount == 3 })
        val choices = (0 until stops.childCount).map { stops.getChildAt(it) }
        assertEquals(listOf("Nonstop", "Up to 1 stop", "Any number of stops"), choices.map { texts(it)[1] })
        choices.first().performClick()
        assertTrue(screens.idleUntil { state().filterData!!.rangedStops.filter { it.isSelected }.map { it.label } == listOf("Nonstop") })
        // The trips that connect at an airline's hub (Maple Air by Toronto) leave; the nonstop ones stay.
        val nonstop = all.filter { result -> result.legs.all { it.layoverCount == 0 } }
        assertTrue(nonstop.size in 1 until all.size)
        assertEquals(nonstop.map { it.resultId }, state().getFilteredSortedMergedResults(false).map { it.resultId })

        sheet<HorizontalFilterStopsBottomSheet>()!!.requireView().requireViewById<View>(R.id.moreButton).performClick()
        // A title and the stop choices (any, one stop, nonstop) for each leg.
        val legs = sheet<StopsFilterFragment>()!!.requireView().requireViewById<ViewGroup>(R.id.stopsContainer)
        assertTrue(screens.idleUntil { legs.isShown })
        assertEquals(2, viewsOf(legs, FlightStopsLayout::class.java).count { "Up to 1 stop" in texts(it) })
        assertEquals(2, (0 until legs.childCount).count { legs.getChildAt(it) is TextView })
    }

    @Test
    fun aDepartureDayChosenInTheFlexibleDatesSheetLeavesThatDaysFlights() {
        val out = LocalDate.now().plusDays(30)
        val flex = DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY
        val bar = search(StreamingFlightSearchRequestLeg(airport("BOS"), airport("ORD"), out, flex),
            StreamingFlightSearchRequestLeg(airport("ORD"), airport("BOS"), out.plusDays(4), flex))
        val all = state().getFilteredSortedMergedResults(false)

        tap(bar, R.id.flexDates)
        assertTrue(screens.idleUntil { sheet<RalviLorFilterFragment>()?.view != null })
        assertTrue(sheet<HorizontalFilterFlexDatesBottomSheet>()!!.isAdded)
        // The departure days come first, one row each, then the return days; a tap unticks a day.
        val days = sheet<RalviLorFilterFragment>()!!.requireView().requireViewById<ViewGroup>(R.id.optionsContainer)
        assertEquals(6, days.childCount)
        days.getChildAt(0).performClick()
        days.getChildAt(2).performClick()

        assertTrue(screens.idleUntil { state().getFilteredSortedMergedResults(false).size == all.size / 3 })
        val shown = state().getFilteredSortedMergedResults(false)
        assertEquals(setOf(out), shown.map { it.legs.first().departureDateTime.toLocalDate() }.toSet())
    }

    @Test
    fun thePriceButtonOpensThePriceSheetWithTheTripsPriceRange() {
        val bar = search(StreamingFlightSearchRequestLeg(airport("BOS"), airport("LAX"), LocalDate.now().plusDays(30), DatePickerFlexibleDateOption.EXACT))

        tap(bar, R.id.priceFilter)
        assertTrue(screens.idleUntil { sheet<FlightPriceFilterFragment>()?.view != null })
        // The price display, the trips' average price, then the slider's lowest and highest price.
        val sheet = sheet<FlightPriceFilterFragment>()!!.requireView()
        assertTrue(texts(sheet.requireViewById(R.id.averagePrice)).single().startsWith("Filters average price: $"))
        val (lowest, highest) = listOf(R.id.minimumPrice, R.id.maximumPrice).map { texts(sheet.requireViewById(it)).single().removePrefix("$").toInt() }
        assertTrue(lowest < highest)
    }
}
