/*
 * Wraps one call to the mapper's mapCheaperResultsHiddenByFilters in a suspend invoke. The
 * builder's irisFilterData is read when invoke runs rather than at construction, so values set on
 * the builder in between are the ones passed.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder

private class CheaperResultsHiddenCoroutine(
    private val mapper: IrisSearchDataMappingImpl,
    private val builder: HotelSearchStateBuilder,
    private val ids: List<String>,
    private val otherIds: List<String>,
    private val results: Map<String, HotelSearchResult2>,
) {
    suspend operator fun invoke() = mapper.mapCheaperResultsHiddenByFilters(
        builder.irisFilterData,
        ids,
        otherIds,
        results
    )
}
