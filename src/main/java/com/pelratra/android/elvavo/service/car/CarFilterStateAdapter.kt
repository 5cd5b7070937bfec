package com.pelratra.android.elvavo.service.car

import carsearch.CarSearchState
import carsearch.SearchSort
import tracking.cars.CarTrackingDataBuilder
import app.tracking.snapshot.AppliedFilter
import app.tracking.snapshot.SearchFilterInfo

/**
 * Exposes a car search state as filter info for tracking snapshots.
 */
class CarFilterStateAdapter(searchState: CarSearchState) : SearchFilterInfo {
    private val searchState: CarSearchState

    init {
        this.searchState = searchState
    }

    override fun getAvailableFilters(): MutableList<String?> {
        return CarTrackingDataBuilder.getAvailableFilters(searchState)
    }

    override fun getCurrencyCode(): String {
        return searchState.getCurrencyCode()
    }

    override fun getFiltersApplied(): MutableList<AppliedFilter?> {
        return CarTrackingDataBuilder.getFiltersApplied(searchState)
    }

    /**
     * Uses the sort's enum name, or null when no sort is set.
     */
    override fun getSorting(): String? {
        val sort: SearchSort? = searchState.getSort()
        if (sort != null) {
            return sort.name
        }
        return null
    }

    override val isStateSafe: Boolean
        get() = searchState.isSearchSafe()
}
