/*
 * Runs two mapper steps in order. The evaluator's findBestResultPerSort first works over the ids
 * using the builder's sortMap and request, the filtered ids and the results.
 * mapCheapestResultsBySort then maps that output against the same results map.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder

private class CheapestResultsPerSortCoroutine(
    private val mapper: IrisSearchDataMappingImpl,
    private val ids: List<String>,
    private val builder: HotelSearchStateBuilder,
    private val filteredIds: Set<String>,
    private val results: Map<String, HotelSearchResult2>,
) {
    suspend operator fun invoke() = mapper.mapCheapestResultsBySort(
        mapper.filterAndSortingEvaluator.findBestResultPerSort(
            ids,
            builder.sortMap,
            filteredIds,
            results,
            builder.request
        ),
        results
    )
}
