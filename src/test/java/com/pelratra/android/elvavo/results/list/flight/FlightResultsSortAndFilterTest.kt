/*
 * Runs a one-leg or round-trip flight search through the app's Koin definitions and merges each
 * poll response into a started FlightSearchState, as polledSearch does. It places that state on
 * the FlightSearchRepository, then drives FlightSortHolder and FlightFilterController and reads
 * getFilteredSortedMergedResults to see the effect of sorts, airline choices and flexible-day
 * choices. The overriding module wraps the filter selection repository so that the last test can
 * inspect what a signed-in user's filter change registered. Each filter test turns on the
 * horizontal filters feature before it searches and waits up to ten seconds for the filter state
 * to list the filter it needs.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.appstartup.initialisers.FilterChangesInitializer
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.elvavo.filterselection.FilterSelectionRepository
import com.pelratra.android.elvavo.filterselection.SwitchingFilterSelectionRepository
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.service.flight.FilterDataCopier
import com.pelratra.android.elvavo.service.flight.FlightSearchRequestMapper
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.search.flight.data.FlightSearchRepository as FlightSearchProvider
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.AppScreens
import flight.filter.AirlinesFlightFilterConfig
import flight.filter.FlexDatesFlightFilterConfig
import flight.filter.FlexDatesFlightFilterConfig.FlexItem
import flight.filter.FlightFilterController
import flight.filter.FlightFilterState
import flight.filter.FlightFilterType
import flight.sort.FlightSortHolder
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import search.results2.PageSource

/**
 * A flight search polled from the stand-in through the app's Koin modules (only the services pointed
 * at the stand-in), its poll states merged into the results' search state as the search controller
 * merges them; then sorted through the sort state and filtered through the filter state.
 */
@RunWith(RobolectricTestRunner::class)
class FlightResultsSortAndFilterTest {

    /** Each registration of filter selections the app sent, with the count of them the stand-in's answers refused. */
    private val registered = CopyOnWriteArrayList<Pair<List<FilterSelection>, Int>>()

    /**
     * The extra module replaces the FilterSelectionRepository definition. Each test instance gets
     * its own AppScreens, and stop closes it.
     */
    private val screens = AppScreens("device-flight-filters", false, module {
        // The app's repository, each answer it gets recorded.
        single<FilterSelectionRepository> {
            // The wrapped SwitchingFilterSelectionRepository does the real work. The wrapper only
            // adds the recording.
            val app = SwitchingFilterSelectionRepository(get())
            object : FilterSelectionRepository {
                // doOnSuccess records a pair only when the Single succeeds, so a failed
                // registration leaves registered unchanged and the waits on it time out.
                override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> =
                    app.registerFilterSelections(filterSelections).doOnSuccess { registered += filterSelections to it }
            }
        }
    })

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    /**
     * By default the search is a single exact BOS to ORD leg on 2027-03-01.
     */
    private fun polledSearch(legs: List<StreamingFlightSearchRequestLeg> =
        listOf(StreamingFlightSearchRequestLeg(airport("BOS"), airport("ORD"), LocalDate.of(2027, 3, 1), DatePickerFlexibleDateOption.EXACT))): FlightSearchRepository {
        val form = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, legs,
            PageSource.FRONT_DOOR)
        val state = FlightSearchState.createStarted(form, UUID.randomUUID())
        // blockingForEach blocks until the search stream ends, merging each response into the
        // state in order. The null second argument is passed through as given.
        getKoin().get<FlightSearchProvider>().search(getKoin().get<FlightSearchRequestMapper>().map(form))
            .blockingForEach { state.setIrisPollResponseAndMergeWithPrevious(it, null, getKoin().get<FilterDataCopier>()) }
        // Guards the tests against reading results from a stream that stopped before the search
        // finished.
        assertTrue(state.isSearchComplete)
        // The repository Koin returns gets the merged state; the tests then read results through
        // search.searchState.
        return getKoin().get<FlightSearchRepository>().apply { searchState = state }
    }

    @Test
    fun theChosenSortReordersTheSearchResults() = runBlocking {
        val search = polledSearch()
        val sorting = getKoin().get<FlightSortHolder>()
        // The cheapest-first order is captured before the sort changes, to compare with the order
        // that follows.
        sorting.setSort(SortType.CHEAPEST)
        val byPrice = search.searchState.getFilteredSortedMergedResults(false)

        sorting.setSort(SortType.SHORTEST)

        // first() reads the sort state flow's current value, confirming the holder took the new
        // sort.
        assertEquals(SortType.SHORTEST, sorting.sortState.first()?.selectedSort)
        val byDuration = search.searchState.getFilteredSortedMergedResults(false)
        // Same results in a different order: the sort reorders the list and neither drops nor adds
        // results.
        assertEquals(byPrice.map { it.resultId }.toSet(), byDuration.map { it.resultId }.toSet())
        assertNotEquals(byPrice.map { it.resultId }, byDuration.map { it.resultId })
        // Each list is compared with itself after sorting by its own key, which checks ascending
        // duration and ascending price in turn.
        assertEquals(byDuration.map { it.durationMinutes }.sorted(), byDuration.map { it.durationMinutes })
        assertEquals(byPrice.map { it.price }.sorted(), byPrice.map { it.price })
    }

    @Test
    fun unselectingAirlinesOnTheFilterStateLeavesTheOtherAirlinesResults() = runBlocking {
        // The filter bar shows with the horizontal filters feature, as the admin's feature overrides set it.
        getKoin().get<FeaturesManager2>().addOverride("feature.apps-horizontal-filter-flights", true)
        val search = polledSearch()
        val filters = getKoin().get<FlightFilterController>()
        // Suspends until a filter state lists AIRLINES as visible, or fails after 10,000 ms.
        val state: FlightFilterState = withTimeout(10_000) { filters.filterState.first { FlightFilterType.AIRLINES in it.visibleFilters } }
        assertTrue(FlightFilterType.CABIN_CLASS in state.visibleFilters)
        val airlines = state.filterConfigurations.configurations.filterIsInstance<AirlinesFlightFilterConfig>().single()
        val all = search.searchState.getFilteredSortedMergedResults(false)
        // The first two airline codes in the config map's iteration order are kept selected and
        // the rest are cleared.
        val kept = airlines.items.keys.take(2)

        filters.updateConfig(airlines.copy(items = airlines.items.mapValues { (code, item) -> item.copy(isSelected = code in kept) }))

        val shown = search.searchState.getFilteredSortedMergedResults(false)
        assertTrue(all.size > 2)
        // Exactly two results remain. Together with the next check, these results fly only the two
        // kept airlines, matched by the items' labels.
        assertEquals(2, shown.size)
        assertEquals(kept.map { airlines.items.getValue(it).label }.toSet(), shown.flatMap { it.airlineNames }.toSet())
        val active = withTimeout(10_000) { filters.filterState.first { FlightFilterType.AIRLINES in it.activeFilters } }
        // Deselecting several airlines still counts as one active filter, the airlines filter.
        assertEquals(1, active.activeFilterCount)
    }

    @Test
    fun aFlexibleRoundTripOffersTheDaysAroundItsDatesAndAChosenDepartureKeepsItsFlights() = runBlocking {
        getKoin().get<FeaturesManager2>().addOverride("feature.apps-horizontal-filter-flights", true)
        val flex = DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY
        val search = polledSearch(listOf(
            StreamingFlightSearchRequestLeg(airport("BOS"), airport("ORD"), LocalDate.of(2027, 3, 1), flex),
            StreamingFlightSearchRequestLeg(airport("ORD"), airport("BOS"), LocalDate.of(2027, 3, 5), flex)))
        val filters = getKoin().get<FlightFilterController>()
        val state: FlightFilterState = withTimeout(10_000) { filters.filterState.first { FlightFilterType.FLEX_DATES in it.visibleFilters } }
        val grid = state.filterConfigurations.configurations.filterIsInstance<FlexDatesFlightFilterConfig>().single()
        // partition puts return days first and departure days second.
        val days = grid.flexData.filterIsInstance<FlexItem.RalviLor>().partition { it.isReturn }
        // Departure days are 2027-02-28, 03-01 and 03-02. 2027 is not a leap year, so the day
        // before March 1 is February 28.
        assertEquals((-1L..1L).map { LocalDate.of(2027, 3, 1).plusDays(it) }, days.second.map { it.date })
        // Return days are 2027-03-04, 03-05 and 03-06.
        assertEquals((-1L..1L).map { LocalDate.of(2027, 3, 5).plusDays(it) }, days.first.map { it.date })
        val all = search.searchState.getFilteredSortedMergedResults(false)
        val chosen = LocalDate.of(2027, 3, 2)

        // Only departure day items change, with just 2027-03-02 left selected. Return days and
        // non-RalviLor items pass through unchanged.
        filters.updateConfig(grid.copy(flexData = grid.flexData.map { if (it is FlexItem.RalviLor && !it.isReturn) it.copy(isSelected = it.date == chosen) else it }))

        // Each airline flies every pair of days; the chosen departure day keeps its own flights only.
        val shown = search.searchState.getFilteredSortedMergedResults(false)
        // Three departure days share the results equally, so keeping one leaves a third. For
        // example, 18 results become 6. Integer division means this needs all.size to be a
        // multiple of three.
        assertEquals(all.size / 3, shown.size)
        assertEquals(setOf(chosen), shown.map { it.legs.first().departureDateTime.toLocalDate() }.toSet())
    }

    @Test
    fun aSignedInUsersAirlineChangeOnTheFilterStateIsSentToTheServiceAsAFilterSelection() = runBlocking {
        getKoin().get<FeaturesManager2>().addOverride("feature.apps-horizontal-filter-flights", true)
        // signIn reports success as a Boolean, asserted so that the registration below is for a
        // signed-in user.
        assertTrue(screens.signIn("noor@example.com", "window-seat"))
        // The app's start registers its filter changes collector, which hands each flight filter state to the listener.
        FilterChangesInitializer(screens.app).execute(null)
        val search = polledSearch()
        val filters = getKoin().get<FlightFilterController>()
        val airlines = withTimeout(10_000) { filters.filterState.first { FlightFilterType.AIRLINES in it.visibleFilters } }
            .filterConfigurations.configurations.filterIsInstance<AirlinesFlightFilterConfig>().single()
        // codes keeps the map's order, so codes[0] and codes[1] are the first two airlines. The
        // later update needs at least two.
        val codes = airlines.items.keys.toList()

        // The listener's first state of the search (in the app, the search's own broadcasts give it one); then a change.
        filters.updateConfig(airlines.copy(items = airlines.items.mapValues { (code, item) -> item.copy(isSelected = code != codes[0]) }))
        // Idles the looper for 500 ms of wall-clock time, so the first state reaches the listener
        // before the second change.
        val delivered = System.currentTimeMillis() + 500
        screens.idleUntil { System.currentTimeMillis() > delivered }
        // The second change also clears codes[1], making it differ from the first state the
        // listener saw.
        filters.updateConfig(airlines.copy(items = airlines.items.mapValues { (code, item) -> item.copy(isSelected = code != codes[0] && code != codes[1]) }))

        assertTrue(screens.idleUntil { registered.isNotEmpty() })
        // Only the first registration is checked. Its selections must all name the airlines
        // filter, this search's id and the USER source.
        val (selections, failed) = registered.first()
        // Zero means the service refused none of the selections sent.
        assertEquals(0, failed)
        assertEquals(setOf("airlines"), selections.map { it.filterName }.toSet())
        assertEquals(setOf(search.searchState.responseAdapter.searchId), selections.map { it.searchId }.toSet())
        assertEquals(setOf(FilterSource.USER), selections.map { it.source }.toSet())
    }
}
