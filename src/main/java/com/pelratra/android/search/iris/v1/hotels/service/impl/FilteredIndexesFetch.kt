/*
 * Runs the mapper's evaluator filters over the given ids with the captured filter data when the
 * instance is invoked.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import app.iris.filter.IrisHotelSearchFilterData

internal class FilteredIndexesFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val ids: List<String>,
    private val filterData: IrisHotelSearchFilterData,
) {
    operator fun invoke() = mapper.filterAndSortingEvaluator.applyFilters(
        ids,
        filterData
    )
}
