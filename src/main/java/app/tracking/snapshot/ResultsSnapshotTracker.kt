/*
 * Contract for reporting which results, ads, filters and sort order a user currently sees. screen
 * defaults to "details", and the last two optional values default to null.
 */
package app.tracking.snapshot

import com.pelratra.android.common.data.tracking.Vertical

interface ResultsSnapshotTracker {
    @Suppress("LongParameterList")
    fun trackResultsSnapshot(
        visibleResults: List<ResultDetailsSnapshot>,
        visibleAds: List<AdResult>?,
        availableFilters: List<String>,
        sorting: String?,
        filtersApplied: List<AppliedFilter>,
        screen: String = "details",
        vertical: Vertical,
        pageOptionsUnrolled: Boolean? = null,
        pageView: String? = null,
    )
}
