/*
 * Picks the best result for each sort in the response's sort map, then maps those picks into
 * cheapest results. All inputs are captured at construction, and the work runs only when the
 * instance is invoked.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse

internal class CheapestResultsFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val ids: List<String>,
    private val response: IrisHotelSearchResponse,
    private val filteredIds: Set<String>,
    private val resultsById: Map<String, HotelSearchResult2>,
    private val request: StaysSearchRequest,
) {
    operator fun invoke() = with(mapper) {
        // The evaluator sees the full ids, the filtered set and the request.
        // mapCheapestResultsBySort then resolves its picks against the same resultsById map.
        filterAndSortingEvaluator.findBestResultPerSort(
            ids,
            response.sortMap,
            filteredIds,
            resultsById,
            request
        ).mapCheapestResultsBySort(resultsById)
    }
}
