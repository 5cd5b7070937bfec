/*
 * Sends analytics events for taps and display choices on the hotel results list and its map, under
 * one category and with no state kept. Result taps and map taps classify the result by its
 * generated price. An info-price result is labelled "call" or "info" depending on its phone
 * number, and any other result is labelled "core". Ad taps and result taps send a second event
 * when a sorting option is given.
 */
package com.pelratra.android.tracking.elvavo

import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import tracking.TrackingManager

/**
 * Responsible for GA tracking of hotel search results list events.
 */
class HotelSearchResultsTracker(
    private val trackingManager: TrackingManager,
) {

    companion object {
        private const val CATEGORY = "hotel-search-results"

        private const val ROW_TAPPED = "row-tapped"
        private const val ROW_TAPPED_WITH_SORTING = "row-tapped-with-sorting"
        private const val MAP_TAPPED = "map-tapped"
        private const val SHOW_MAP_RESULT = "show-map-result"
    }

    /**
     * This when has no else branch, so every PriceDisplayMode value must have a label here for
     * this to compile.
     */
    private fun getLabel(option: PriceDisplayMode): String = when (option) {
        PriceDisplayMode.NIGHTLY_BASE -> "daily-base-price"
        PriceDisplayMode.NIGHTLY_TAXES -> "daily-taxes-fees"
        PriceDisplayMode.TOTAL_TAXES -> "total-taxes-fees"
    }

    /**
     * An ad tap is recorded as a row tap labelled "ad", with its position. A non-null sorting
     * option adds a second event labelled "core+" plus the option, so "price" gives "core+price".
     * A null option sends no second event.
     */
    fun onAdClick(position: Int, sortingOption: String?) {
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "ad", position.toLong())
        sortingOption?.let {
            trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED_WITH_SORTING, "core+$it")
        }
    }

    fun onCreatePriceAlertClick() {
        trackingManager.trackGAEvent(CATEGORY, "create-price-alert")
    }

    fun onInlineFormClosed() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-close")
    }

    fun onInlineFormOpened() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-open")
    }

    fun onMapClick(result: HotelSearchResult2) {
        // The price from generatePrice(1, 1) decides whether the result counts as info-only.
        val isInfoResult = PriceComparisons.isInfoPrice(result.generatePrice(1, 1))
        if (isInfoResult) {
            // A non-blank phone number gives "call"; a null, empty or whitespace number gives
            // "info".
            val label =
                if (!result.phoneNumber.isNullOrBlank()) "call"
                else "info"
            trackingManager.trackGAEvent(CATEGORY, MAP_TAPPED, label)
        } else {
            trackingManager.trackGAEvent(CATEGORY, MAP_TAPPED, "core")
        }
    }

    /**
     * Both map-view outcomes share the show-map-result action and differ by label.
     */
    fun onMapViewRecoverableClick() {
        trackingManager.trackGAEvent(CATEGORY, SHOW_MAP_RESULT, "google-maps-recoverable")
    }

    fun onMapViewSuccessClick() {
        trackingManager.trackGAEvent(CATEGORY, SHOW_MAP_RESULT, "success")
    }

    fun onNoOrLowResultsClearAllFiltersClick() {
        trackingManager.trackGAEvent(CATEGORY, "no-or-low-clear-filters")
    }

    fun onPriceOptionChange(newOption: PriceDisplayMode) {
        trackingManager.trackGAEvent(CATEGORY, "price-mode-changed", getLabel(newOption))
    }

    fun onPullToRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh")
    }

    fun onRemovePriceAlertClick() {
        trackingManager.trackGAEvent(CATEGORY, "remove-price-alert")
    }

    /**
     * Uses the same classification as onMapClick and adds the position as the value. The sorting
     * event's label starts with "core+" whatever the row label was. For example, an info result
     * with a phone number at position 3, sorted by "stars", sends row-tapped/call/3 and then
     * row-tapped-with-sorting/core+stars.
     */
    fun onResultClick(result: HotelSearchResult2, position: Int, sortingOption: String?) {
        val isInfoResult = PriceComparisons.isInfoPrice(result.generatePrice(1, 1))
        if (isInfoResult) {
            val label =
                if (!result.phoneNumber.isNullOrBlank()) "call"
                else "info"
            trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, label, position.toLong())
        } else {
            trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "core", position.toLong())
        }
        sortingOption?.let {
            trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED_WITH_SORTING, "core+$it")
        }
    }
}
