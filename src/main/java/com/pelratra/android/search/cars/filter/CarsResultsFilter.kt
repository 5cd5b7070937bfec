/*
 * Declares one operation that turns a car poll response into a filtered and sorted list of
 * results.
 */
package com.pelratra.android.search.cars.filter

import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.filters.model.FilterSnapshotMode
import search.results.CarSearchPollResult
import app.iris.car.SortOrder

interface CarsResultsFilter {
    /**
     * The filters, the snapshot mode and the opaque-results flag are all passed in per call, so no
     * filter state lives in this interface.
     */
    fun filterAndSort(pollResponse: IrisCarPollResponse, sortType: SortOrder, filters: List<IrisFilter>,
                      filterStrategy: FilterSnapshotMode, includeOpaqueResults: Boolean): List<CarSearchPollResult>
}
