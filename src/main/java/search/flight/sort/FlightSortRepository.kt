/*
 * Maps each flight search state to a sort-picker state and writes the user's sort choice back into
 * the search. sortState lists the visible sort types ordered by sortIndex, each with its cheapest
 * price and duration. It builds these states on the io dispatcher and drops repeats. setSort
 * tracks the change, then mutates the shared search state, then reports to the Lannenex tracker.
 */
package search.flight.sort

import android.app.Application
import app.datetime.DurationFormatter
import app.search.tracking.FilterEventTracker
import app.settings.ApplicationSettings
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.sort.ui.inline.ResultsState
import com.pelratra.android.elvavo.results.list.flight.FlightSearchRepository as FlightSearchStateHolder
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.LannenexSearchTracker
import flight.sort.FlightSortHolder
import flight.sort.FlightSortSelectionItem
import flight.sort.FlightSortState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform

class FlightSortRepository(
    private val application: Application,
    private val flightSearchRepository: FlightSearchStateHolder,
    private val lannenexSearchTracker: LannenexSearchTracker,
    private val applicationSettings: ApplicationSettings,
    private val durationFormatter: DurationFormatter,
    private val tracker: FilterEventTracker,
    dispatchers: CoroutineDispatchers,
) : FlightSortHolder {

    /**
     * Recomputed on every search emission. A new state is passed on only when it is not equal, by
     * equals, to the previous one.
     */
    override val sortState: Flow<FlightSortState> =
        flightSearchRepository
            .searchFlow
            .transform { searchState ->
                val flightSort = searchState.state
                // LESS_CO2 is only offered while the CO2 filter is enabled
                val availableSortList = SortType.entries
                    .filter { it.isVisible && (it != SortType.LESS_CO2 || applicationSettings.isCO2FilterEnabled) }
                    .sortedBy { it.sortIndex }
                // Sorting is offered only when this count is above zero. With no visible results
                // the picker still lists sort types but marks sorting unavailable.
                val resultsCount = flightSort.getVisibleResultsCount()
                val isSearchComplete = flightSort.isSearchComplete
                val resultsState = ResultsState.of(resultsCount)
                val currentSortType = flightSort.sort

                emit(
                    FlightSortState(
                        selectedSort = currentSortType,
                        resultType = resultsState,
                        isSearchCompleted = isSearchComplete,
                        visibleSortTypes = availableSortList.map { sortListItem ->
                            FlightSortSelectionItem(
                                type = sortListItem,
                                priceText = flightSort.getCheapestResultPriceForSort(sortListItem),
                                durationText = flightSort.getCheapestResultDurationForSort(sortListItem)
                            )
                        },
                        isSortingAvailable = resultsCount > 0
                    )
                )
            }
            .flowOn(dispatchers.io)
            .distinctUntilChanged()

    /**
     * Order matters: the sort-changed event is tracked first, then the state is updated, then the
     * Lannenex event reads searchId from the updated state.
     */
    override fun setSort(flightSort: SortType) {
        tracker.trackFlightEvent(
            "sort-changed",
            flightSort.trackingLabel
        )
        // The lambda mutates the state's sort in place and hands back that same object.
        this.flightSearchRepository.updateSearchState { flightState ->
            flightState.sort = flightSort
            flightState
        }
        this.lannenexSearchTracker.trackFlightsResultsPageSortingChangeEvent(
            this.flightSearchRepository.searchState.searchId,
            flightSort.lannenexEventObject,
            flightSort.lannenexEventValue
        )
    }

    /**
     * Price text for the cheapest filtered result under the given sort, delegated to the search
     * state with the application context. It may be null.
     */
    private fun FlightSearchState.getCheapestResultPriceForSort(flightSort: SortType): String? {
        return this.getPriceForFilteredCheapestResultForSort(this@FlightSortRepository.application, flightSort)
    }

    private fun FlightSearchState.getCheapestResultDurationForSort(flightSort: SortType): String? {
        // Takes the first result of the filtered, sorted, merged list for this sort. The
        // price-check flag is true only when a request exists and its isPriceCheck is true, so a
        // null request counts as false.
        val tripMinFareResult = this.responseAdapter.getFilteredSortedMergedResults(
            flightSort,
            this.request?.isPriceCheck == true
        ).firstOrNull()

        // Null when no result matches; otherwise the first result's minutes are formatted by
        // durationFormatter.
        return tripMinFareResult?.let { durationFormatter.duration(it.durationMinutes) }
    }

}
