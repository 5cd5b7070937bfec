package com.pelratra.android.elvavo.results.filters.car

import com.pelratra.android.search.cars.filter.CarFilterData
import carsearch.CarSearchState

/**
 * Supplies the current car filter data and search state; either may be null.
 */
interface CarFilterStateProvider {
    fun getFilterData(): CarFilterData?
    fun getSearchState(): CarSearchState?
}
