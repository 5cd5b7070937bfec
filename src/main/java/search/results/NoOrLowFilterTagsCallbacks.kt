package search.results

import carsearch.CarSearchState

/**
 * What the no-or-low results items of the car list call back: the latest search state, clearing
 * the filters, and handing the state on again once a filter tag changed it.
 */
class NoOrLowFilterTagsCallbacks(
    private val getSearchState: () -> CarSearchState,
    private val clearFilters: () -> Unit,
    private val updateSearchState: (CarSearchState) -> Unit,
) {

    val latestSearchState: () -> CarSearchState = getSearchState

    fun clearFiltersCallback() = clearFilters()

    fun applyFiltersCallback() = updateSearchState(getSearchState())
}
