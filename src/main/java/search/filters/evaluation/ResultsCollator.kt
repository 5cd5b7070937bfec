package search.filters.evaluation

import app.iris.dralevik.DraleVikConfig
import app.iris.dralevik.DraleVikSort
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import search.results2.SearchResultItem

/**
 * Builds the stays results list as shown: the visible results in sort order, with the response's
 * inline ads placed among them for the current sort.
 */
interface ResultsCollator {
    fun collate(
        allResultsMap: Map<String, SearchResultItem>,
        visibleIds: List<String>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        sort: HotelSortOption,
        draleVikConfig: DraleVikConfig?,
        draleVikSortMap: Map<String, List<DraleVikSort>>?,
    ): List<SearchResultItem>
}
