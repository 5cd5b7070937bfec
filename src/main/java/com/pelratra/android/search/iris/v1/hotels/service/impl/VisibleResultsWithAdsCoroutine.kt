/*
 * Hands the mapper's collator the results after the evaluator's applyHotelsDebugFilters, along
 * with both id lists, the id set, the builder's sort converted by toIrisHotelSort, and the
 * builder's draleVikConfig and draleVikSortMap. Collate's output is returned unchanged.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder

private class VisibleResultsWithAdsCoroutine(
    private val mapper: IrisSearchDataMappingImpl,
    private val results: Map<String, HotelSearchResult2>,
    private val ids: List<String>,
    private val otherIds: List<String>,
    private val idSet: Set<String>,
    private val builder: HotelSearchStateBuilder
) {
    suspend operator fun invoke() = mapper.collator.collate(
        mapper.filterAndSortingEvaluator.applyHotelsDebugFilters(results),
        ids,
        otherIds,
        idSet,
        mapper.toIrisHotelSort(builder.sort),
        builder.draleVikConfig,
        builder.draleVikSortMap
    )
}
