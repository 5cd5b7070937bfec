/*
 * Turns filter changes from car, flight and stay searches into filter selections and hands them to
 * a repository. All three entry points call the same generic processChange with a lambda that
 * compares the new filter data with the previous data and tags the result with the source of the
 * latest change. Nothing is sent unless the user is logged in, a previous state exists and at
 * least one selection comes out. The repository's Single is subscribed here, and its failed count
 * is only logged.
 */
package com.pelratra.android.elvavo.filterselection

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.elvavo.filterchangedetection.CarsFilterChange
import com.pelratra.android.elvavo.filterchangedetection.FilterChangeProcessor
import com.pelratra.android.elvavo.filterchangedetection.FlightsFilterChange
import com.pelratra.android.elvavo.filterchangedetection.StaysFilterChange
import com.pelratra.android.search.filters.model.FilterSource as FilterSelectionSource
import io.reactivex.rxjava3.functions.Consumer

class FilterSelectionSearchStateProcessor(
        private val filterSelectionChangesRepository: FilterSelectionRepository
) : FilterChangeProcessor {

    override var isFlightsBagsChangesProcessed = false
        private set

    override fun processCarsFilterChange(change: CarsFilterChange) {
        change.run {
            // Inside run, isLoggedIn, previousState, newState and searchId come from the change,
            // and the lambda receives the previous state already checked for null.
            processChange(isLoggedIn, previousState, newState, searchId) { previous, current, id ->
                current.generateFilterSelectionsFrom(previous, id, newState.lastChangeSource.toFilterSelectionSource())
            }
        }
    }

    override fun processFlightsFilterChange(change: FlightsFilterChange) {
        change.run {
            processChange(isLoggedIn, previousState, newState, searchId) { previous, current, id ->
                current.generateFilterSelectionsFrom(previous, id, newState.lastChangeSource.toFilterSelectionSource())
            }
        }
    }

    override fun processStaysFilterChange(change: StaysFilterChange) {
        change.run {
            processChange(isLoggedIn, previousState, newState, searchId) { previous, current, id ->
                current.generateFilterSelectionsFrom(previous, id, newState.lastChangeSource.toFilterSelectionSource())
            }
        }
    }

    private fun <FILTER_DATA> processChange(isLoggedIn: Boolean, previousState: FILTER_DATA?, newState: FILTER_DATA,
                                            searchId: String, handleChanges: (FILTER_DATA, FILTER_DATA, String) -> List<FilterSelection>) {
        // Without a previous state there is nothing to compare against, so the first filter data
        // of a search yields no selections.
        if (isLoggedIn && previousState != null) {
            val filterSelections = handleChanges(previousState, newState, searchId)
            if (filterSelections.isNotEmpty()) {
                // The subscription is not kept, so it cannot be disposed; success values go to
                // FailedSelectionLogger and errors are only logged.
                filterSelectionChangesRepository.registerFilterSelections(filterSelections)
                        .subscribe(FailedSelectionLogger, RxErrorHandlers.rx3LogExceptions())
            }
        }
    }

    /**
     * FILTER_HISTORY and SUGGESTED keep their value, while every other source is treated as USER.
     */
    private fun FilterSource.toFilterSelectionSource(): FilterSelectionSource = when (this) {
        FilterSource.FILTER_HISTORY -> FilterSelectionSource.FILTER_HISTORY
        FilterSource.SUGGESTED -> FilterSelectionSource.SUGGESTED
        else -> FilterSelectionSource.USER
    }

    private object FailedSelectionLogger : Consumer<Int> {
        override fun accept(failedCount: Int) {
            // A count of 0 stays silent; for example, 2 failed selections produce one warning
            // naming 2.
            if (failedCount > 0) Logger.warn(TAG, "$failedCount filter selections failed to be processed", null)
        }
    }

    companion object {
        private const val TAG = "FilterSelectionSearchStateProcessor"
    }
}
