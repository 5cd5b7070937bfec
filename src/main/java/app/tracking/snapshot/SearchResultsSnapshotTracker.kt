package app.tracking.snapshot

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import search.results2.SearchResultItem

/**
 * Sends a snapshot of a results list: the results on screen with their top fares, the filters
 * offered and applied and the sort. Nothing is sent while the vertical's snapshot flag is off or
 * the search state cannot be read safely.
 */
class SearchResultsSnapshotTracker(
    private val appConfig: AppFeatureConfig,
    private val visibilityCalculator: VisibilityCalculator,
    private val resultsSnapshotTracker: ResultsSnapshotTracker,
) {

    fun trackResultsSnapshot(
        adapter: ItemProvider<*>?,
        layoutManager: LinearLayoutManager?,
        filteringState: SearchFilterInfo,
        vertical: SnapshotVerticalType,
        mapResult: SearchResultItem.() -> SearchResult,
    ) {
        if (!vertical.isEnabled(appConfig) || !filteringState.isStateSafe) return
        val visibleResults = visibilityCalculator.calculateVisibleResults(adapter, layoutManager, mapResult) ?: return
        resultsSnapshotTracker.trackResultsSnapshot(
            visibleResults = visibilityCalculator.toResultDetailsSnapshots(visibleResults, filteringState.currencyCode),
            visibleAds = null,
            availableFilters = filteringState.availableFilters.filterNotNull(),
            sorting = filteringState.sorting,
            filtersApplied = filteringState.filtersApplied.filterNotNull(),
            screen = SCREEN_RESULTS,
            vertical = vertical.vertical,
        )
    }

    private companion object {
        const val SCREEN_RESULTS = "results"
    }
}
