/*
 * Passes the ids to the evaluator's applySorting with the builder's sortMap and with its sort
 * converted by toIrisHotelSort. Both builder values are read when invoke runs.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder

private class SortedIdsCoroutine(
    private val mapper: IrisSearchDataMappingImpl,
    private val ids: List<String>,
    private val builder: HotelSearchStateBuilder
) {
    suspend operator fun invoke() = mapper.filterAndSortingEvaluator.applySorting(
        ids,
        builder.sortMap,
        mapper.toIrisHotelSort(builder.sort)
    )
}
