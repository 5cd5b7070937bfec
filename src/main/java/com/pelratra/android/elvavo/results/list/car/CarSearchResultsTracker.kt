/*
 * Sends car search results analytics to two trackers: price alert toggle events and snapshots of
 * the results list. Both toggle methods map the UI PlacementType one to one onto
 * PriceAlertPlacement and always tag the event with the cars vertical. Snapshot tracking passes
 * the adapter and layout manager, a CarFilterStateAdapter wrapped around the current
 * CarSearchState, and a mapper that turns each result item into a SearchResult.
 */
package com.pelratra.android.elvavo.results.list.car

import androidx.recyclerview.widget.LinearLayoutManager
import app.tracking.snapshot.SearchResult
import app.tracking.snapshot.SearchResultsSnapshotTracker
import app.tracking.snapshot.SnapshotVerticalType
import app.lannenex.events.InlinePriceAlertTracker
import app.lannenex.events.PriceAlertPlacement
import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import com.pelratra.android.elvavo.service.car.CarFilterStateAdapter
import search.results2.SearchResultItem

class CarSearchResultsTracker(
    private val lannenexInlinePriceAlertBannerTracker: InlinePriceAlertTracker,
    private val searchResultsSnapshotTracker: SearchResultsSnapshotTracker
) {

    fun trackInlinePriceAlertToggleOff(position: PlacementType) {
        // The when has no else branch, so it must cover every PlacementType value; HEADER maps to
        // HEADER and INLINE to INLINE.
        val placement = when (position) {
            PlacementType.HEADER -> PriceAlertPlacement.HEADER
            PlacementType.INLINE -> PriceAlertPlacement.INLINE
        }
        lannenexInlinePriceAlertBannerTracker.trackInlinePriceAlertToggledOff(
            eventDetails = placement,
            vertical = Vertical.CARS,
        )
    }

    fun trackInlinePriceAlertToggleOn(position: PlacementType) {
        val placement = when (position) {
            PlacementType.HEADER -> PriceAlertPlacement.HEADER
            PlacementType.INLINE -> PriceAlertPlacement.INLINE
        }
        lannenexInlinePriceAlertBannerTracker.trackInlinePriceAlertToggledOn(
            eventDetails = placement,
            vertical = Vertical.CARS,
        )
    }

    /**
     * The adapter and layout manager may be null and are passed on unchanged.
     */
    fun trackResultsSnapshot(
        adapter: ItemProvider<*>?,
        layoutManager: LinearLayoutManager?,
        searchState: CarSearchState,
    ) {
        searchResultsSnapshotTracker.trackResultsSnapshot(
            adapter = adapter,
            layoutManager = layoutManager,
            filteringState = CarFilterStateAdapter(searchState),
            vertical = SnapshotVerticalType.CARS,
            mapResult = { mapSearchResult() },
        )
    }

    /**
     * Used as the snapshot tracker's per-item mapper; require throws IllegalArgumentException for
     * any item that is not a CarSearchResult, such as a CurrencyBannerDataItem, so only car
     * results may be passed in.
     */
    private fun SearchResultItem.mapSearchResult(): SearchResult {
        // Once require passes, the receiver is smart-cast to CarSearchResult, which makes the car
        // fields below readable.
        require(this is CarSearchResult)

        // The payment type is sent as its name, or as null when the result has none.
        return SearchResult(
            id = resultId,
            topProviderCode = topProviderName,
            topFare = totalPrice,
            topFareBookingId = topProviderBookingId,
            topFareProviderPaymentType = topProviderPaymentType?.name,
        )
    }

}
