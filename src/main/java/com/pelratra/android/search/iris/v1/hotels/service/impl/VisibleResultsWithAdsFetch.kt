/*
 * Builds the final result list by passing all of the search state to the mapper's collator:
 * debug-filtered results, the raw, sorted and filtered ids, the sort option, the ad config and
 * each hotel's ad sorts.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import app.iris.dralevik.DraleVikConfig
import app.iris.dralevik.DraleVikSort
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption

internal class VisibleResultsWithAdsFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val resultsById: Map<String, HotelSearchResult2>,
    private val ids: List<String>,
    private val sortedIds: List<String>,
    private val filteredIds: Set<String>,
    private val sortOption: HotelSortOption,
    private val adConfig: DraleVikConfig,
    private val adSortsByHotelId: Map<String, List<DraleVikSort>>,
) {
    operator fun invoke() = mapper.collator.collate(
        mapper.filterAndSortingEvaluator.applyHotelsDebugFilters(resultsById),
        ids,
        sortedIds,
        filteredIds,
        sortOption,
        adConfig,
        adSortsByHotelId
    )
}
