/*
 * Orders the given ids by the chosen sort option using the response's sort map. The ordering is
 * left entirely to the mapper's evaluator and runs when the instance is invoked.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse

internal class SortedIdsFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val ids: List<String>,
    private val response: IrisHotelSearchResponse,
    private val sortOption: HotelSortOption,
) {
    operator fun invoke() = mapper.filterAndSortingEvaluator.applySorting(ids, response.sortMap, sortOption)
}
