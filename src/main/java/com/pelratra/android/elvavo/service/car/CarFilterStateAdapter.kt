/*
 * Exposes a CarSearchState to tracking through SearchFilterInfo, reading each value from the
 * wrapped state at every property access instead of caching it. The filter lists come from
 * CarTrackingDataBuilder extension functions brought into scope with with().
 */
package com.pelratra.android.elvavo.service.car

import carsearch.CarSearchState
import carsearch.SearchSort
import tracking.cars.CarTrackingDataBuilder
import app.tracking.snapshot.AppliedFilter
import app.tracking.snapshot.SearchFilterInfo

class CarFilterStateAdapter(searchState: CarSearchState) : SearchFilterInfo {
    private val searchState: CarSearchState

    init {
        this.searchState = searchState
    }

    override val availableFilters: List<String?> get() {
        return with(CarTrackingDataBuilder) { searchState.getAvailableFilters() }
    }

    override val currencyCode: String get() {
        return searchState.currencyCode
    }

    override val filtersApplied: List<AppliedFilter?> get() {
        return with(CarTrackingDataBuilder) { searchState.getFiltersApplied() }
    }

    /**
     * Returns the sort's name, or null when the state has no sort set.
     */
    override val sorting: String? get() {
        val sort: SearchSort? = searchState.sort
        if (sort != null) {
            return sort.name
        }
        return null
    }

    override val isStateSafe: Boolean
        get() = searchState.isSearchSafe()
}
