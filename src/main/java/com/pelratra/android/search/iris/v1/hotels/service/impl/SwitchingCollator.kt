/*
 * Routes each collate call to one of two collators by reading a feature flag on every call. When
 * the flag is on, it selects the static AdCollator wrapped in HotelResultCollator; otherwise it
 * selects DynamicCollator. Both delegates are built lazily, so one that is never selected is never
 * created.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import search.filters.evaluation.ResultsCollator
import app.iris.dralevik.DraleVikConfig
import app.iris.dralevik.DraleVikSort
import search.results2.SearchResultItem

/**
 * Composite collator which picks the collator to use based on a feature flag.
 */
class SwitchingCollator(private val appConfig: AppFeatureConfig, private val staticCollator: AdCollator) :
    ResultsCollator {
    /**
     * Each delegate lives as long as this collator, so a flag change switches between the same two
     * instances instead of building new ones.
     */
    private val dynamicCollator: ResultsCollator by lazy { DynamicCollator() }
    private val staticCollatorAdapter: ResultsCollator by lazy { HotelResultCollator(staticCollator) }

    override fun collate(
        allResultsMap: Map<String, SearchResultItem>,
        visibleIds: List<String>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        sort: HotelSortOption,
        draleVikConfig: DraleVikConfig?,
        draleVikSortMap: Map<String, List<DraleVikSort>>?,
    ): List<SearchResultItem> {
        val collator = when {
            appConfig.Feature_Iris_Hotels_Inline_Ads_Collator_V2() -> staticCollatorAdapter
            else -> dynamicCollator
        }
        return collator.collate(allResultsMap, visibleIds, sortedIds, filteredIds, sort, draleVikConfig, draleVikSortMap)
    }
}
