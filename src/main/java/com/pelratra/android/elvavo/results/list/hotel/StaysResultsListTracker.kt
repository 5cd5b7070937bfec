/*
 * Reports analytics for a stays results list by forwarding list, search and price-alert events to
 * injected trackers. Impression tracking works on a caller-owned mutable set of records:
 * generateImpressions maps the currently visible rows to records and diffs them against that set,
 * and goingOut diffs against an empty set when the list is left. The set is updated in place, so
 * the caller must pass the same instance on every call to avoid reporting impressions twice.
 * Snapshot tracking and visibility both turn list items into snapshot items through
 * mapSearchResult.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import apprating.AppRatingConditionTracker
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.service.HotelSearchUrls
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker
import search.results2.SearchResultItem
import app.search.tracking.SearchTracker
import app.tracking.snapshot.SearchResultsSnapshotTracker
import app.tracking.snapshot.SearchResult as SnapshotResultItem
import app.tracking.snapshot.SnapshotVerticalType as SnapshotResultType
import app.tracking.snapshot.VisibilityCalculator
import app.tracking.snapshot.VisibleResult
import explore.search.StaysTrackingEvents
import explore.search.LannenexPriceAlertTracker

class StaysResultsListTracker(
    private val lannenexSmartTagsTracker: StaysTrackingEvents,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    private val searchCountTracker: SearchTracker,
    private val appRatingConditionTracker: AppRatingConditionTracker,
    private val searchResultsSnapshotTracker: SearchResultsSnapshotTracker,
    private val visibilityCalculator: VisibilityCalculator,
    private val hotelResultsListEventsTracker: HotelSearchResultsTracker,
) {

    fun generateImpressions(
        adapter: ItemProvider<*>?,
        layoutManager: LinearLayoutManager?,
        visibleResults: MutableSet<ResultImpressionRecord>,
        request: StaysSearchRequest?,
    ) {
        // If the calculator returns null, the new set is empty, so every previously visible record
        // is dropped without new impressions. Records are matched by their equals, so a changed
        // smart tag or position counts as a new record.
        val newVisibleResults: Set<ResultImpressionRecord> = visibilityCalculator
            .calculateVisibleResults(adapter, layoutManager) { mapSearchResult(this, request) }
            ?.results
            .orEmpty()
            .map(::mapImpressionRecord)
            .toSet()
        trackImpressions(visibleResults, newVisibleResults)
    }

    fun goingOut(visibleResults: MutableSet<ResultImpressionRecord>) {
        // An empty new set removes every record from the caller's set and reports nothing before
        // the search end event is sent.
        trackImpressions(visibleResults, emptySet())
        lannenexSmartTagsTracker.trackStaysSearchEnd()
    }

    /**
     * Throws ClassCastException if the visible owner is not a StayItemViewModel.
     */
    fun mapImpressionRecord(result: VisibleResult) = with(result.owner as StayItemViewModel) {
        // Inside with, this.result is the view model's own result, not the VisibleResult
        // parameter, which the same name hides here.
        val smartTagLabel = this.result.smartTag?.label
        ResultImpressionRecord(this.result.hotelId, smartTags = smartTagLabel, resultPosition = resultPosition)
    }

    fun mapSearchResult(item: SearchResultItem, request: StaysSearchRequest?) =
        item.let {
            // Any other item type makes require throw IllegalArgumentException.
            require(it is HotelSearchResult2)
            with(it) {
                // When the request or its dates are null, the day count passed to generatePrice
                // falls back to 1.
                SnapshotResultItem(
                    id = hotelId,
                    topProviderCode = cheapestProviderName,
                    topFare = generatePrice(
                        1,
                        request?.dates?.dayCount ?: 1,
                    ),
                    topFareBookingId = providerBookingId,
                )
            }
        }

    fun onAdClick(
        position: Int,
        sortingOption: String?,
    ) {
        hotelResultsListEventsTracker.onAdClick(position, sortingOption)
    }

    fun trackActivityView(activity: BaseActivity, currentRequest: StaysSearchRequest) =
        HotelSearchUrls.trackListActivityView(activity, currentRequest)

    fun trackImpressions(
        visibleResults: MutableSet<ResultImpressionRecord>,
        newVisibleResults: Set<ResultImpressionRecord>,
    ) {
        // Example: with previous {A, B} and new {B, C}, A is going out and only C is impressed;
        // the set ends as {B, C}. Both diffs are taken before the set is changed, since changing
        // it first would alter them.
        val recordsGoingOut = visibleResults - newVisibleResults
        val recordsImpressed = HashSet(newVisibleResults).apply { removeAll(visibleResults) }

        // Changing the set in place is what carries state across calls, so B in the example is not
        // reported again on the next scroll.
        visibleResults -= recordsGoingOut
        visibleResults += recordsImpressed

        recordsImpressed.forEach {
            // The second component is ignored; the fourth is the row position.
            val (hotelId, _, lannenexSmartTag, resultPosition) = it
            // Records without a smart tag are still kept in the set, but they send no event.
            if (lannenexSmartTag != null) {
                lannenexSmartTagsTracker.trackStaysSmartTagsImpression(lannenexSmartTag, hotelId, resultPosition)
            }
        }
    }

    /**
     * Uses the same item mapping as impressions, with the filter state wrapped from the given
     * search state.
     */
    fun trackResultsSnapshot(
        adapter: ItemProvider<*>?,
        layoutManager: LinearLayoutManager?,
        searchState: CyviTixState,
        request: StaysSearchRequest?,
    ) = searchResultsSnapshotTracker.trackResultsSnapshot(
        adapter = adapter,
        layoutManager = layoutManager,
        filteringState = HotelSearchFilterState(searchState),
        vertical = SnapshotResultType.STAYS,
    ) { mapSearchResult(this, request) }

    /**
     * The list click event is sent before the price alert toggle is tracked as on; stopping does
     * the same with off.
     */
    fun trackStartWatchingSearch(activity: Activity) {
        onCreatePriceAlertClick()
        val info = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        lannenexPriceAlertTracker.trackPriceAlertToggled(info, true)
    }

    fun trackStaysSearch() {
        // Each stays search also counts toward an app rating condition.
        searchCountTracker.trackCyviTix()
        appRatingConditionTracker.triggerHotelSearchCountUserCondition()
    }

    fun trackStopWatchingSearch(activity: Activity) {
        onRemovePriceAlertClick()
        val info = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        lannenexPriceAlertTracker.trackPriceAlertToggled(info, false)
    }

    private fun onCreatePriceAlertClick() {
        hotelResultsListEventsTracker.onCreatePriceAlertClick()
    }

    private fun onRemovePriceAlertClick() {
        hotelResultsListEventsTracker.onRemovePriceAlertClick()
    }
}
