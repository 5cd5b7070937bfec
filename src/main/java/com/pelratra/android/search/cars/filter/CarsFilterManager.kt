/*
 * Adds car-specific filter and sort state on top of FilterRepository. It reads stored or current
 * selections for a request, updates the sort and clears filters.
 */
package com.pelratra.android.search.cars.filter

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import app.search.state.FilterRepository
import carsearch.SearchSort

/**
 * Car search filter manager.
 */
interface CarsFilterManager : FilterRepository {

    /**
     * The result is nullable, so callers must handle a request that has no stored selections.
     */
    fun getStoredFilterSelections(carSearchRequest: StreamingCarSearchRequest): CarsFilterSelections?

    fun haveFiltersOrSortChanged(): Boolean

    /**
     * Unlike the stored lookup, this never returns null.
     */
    fun getCurrentFilterSelections(request: StreamingCarSearchRequest, filterData: CarFilterData): CarsFilterSelections

    fun updateSort(sort: SearchSort)

    fun clearFilters()

}
