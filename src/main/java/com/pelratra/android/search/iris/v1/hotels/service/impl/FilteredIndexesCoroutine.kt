/*
 * Exposes the evaluator's applyFilters over the given ids and filter data as a suspend invoke,
 * returning whatever applyFilters returns.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import app.iris.filter.IrisHotelSearchFilterData

private class FilteredIndexesCoroutine(
    private val mapper: IrisSearchDataMappingImpl,
    private val ids: List<String>,
    private val filterData: IrisHotelSearchFilterData
) {
    suspend operator fun invoke() = mapper.filterAndSortingEvaluator.applyFilters(ids, filterData)
}
