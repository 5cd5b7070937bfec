/*
 * Turns taps, settings changes and search timings on the flight results list into analytics events
 * through TrackingManager, all under one shared category. The class holds no state, so its methods
 * can be called in any order. Most methods send one event with a fixed action, but onSearchError
 * sends two. Labels are worked out from the tapped result or the chosen display mode. Positions,
 * counts and durations go in the event's value argument.
 */
package com.pelratra.android.tracking.elvavo

import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import tracking.TrackingManager

/**
 * Responsible for GA tracking of flight search results list events.
 */
class FlightSearchResultsTracker(
    private val trackingManager: TrackingManager,
) {

    /**
     * ROW_TAPPED is shared by ad taps and result taps, so both land under one action and are told
     * apart only by their label.
     */
    companion object {
        private const val CATEGORY = "flight-search-results"

        private const val SUCCESS = "success"
        private const val ROW_TAPPED = "row-tapped"
        private const val SEARCH_FINISHED = "search-finished"
        private const val CORE = "core"
        private const val HACKER_FARE = "hacker-fare"
        private const val INFO = "info"
        /**
         * Never sent alone; it is appended to the core or hacker-fare label, giving for example
         * "core-fare-family".
         */
        private const val FARE_FAMILY_SUFFIX = "-fare-family"
    }

    /**
     * This when has no else branch, so a new PriceDisplayMode value needs a label here before this
     * compiles.
     */
    private fun getLabel(option: PriceDisplayMode): String = when (option) {
        PriceDisplayMode.PERSON_TAXES -> "per-person-taxes-fees"
        PriceDisplayMode.TOTAL_TAXES -> "total-taxes-fees"
    }

    /**
     * The position is widened to Long to fit the event's value argument.
     */
    fun onAdClick(position: Int) {
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "ad", position.toLong())
    }

    fun onAdsComplete(count: Int) {
        trackingManager.trackGAEvent(CATEGORY, "ads-fetched", null, count)
    }

    fun onCreatePriceAlertClick() {
        trackingManager.trackGAEvent(CATEGORY, "create-price-alert", null)
    }

    /**
     * The duration in nanoseconds is sent as the event value under the success label.
     */
    fun onFirstPhaseComplete(durationNanos: Long) {
        trackingManager.trackGAEvent(CATEGORY, "first-phase-finished", SUCCESS, durationNanos)
    }

    fun onInlineFormClosed() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-close")
    }

    fun onInlineFormOpened() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-open")
    }

    fun onPriceOptionChange(newOption: PriceDisplayMode) {
        trackingManager.trackGAEvent(CATEGORY, "price-mode-changed", getLabel(newOption))
    }

    fun onPullToRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh")
    }

    fun onRemovePriceAlertClick() {
        trackingManager.trackGAEvent(CATEGORY, "remove-price-alert", null)
    }

    /**
     * An info-price result is labelled "info" whatever its fare type or badge. Otherwise the label
     * is "hacker-fare" or "core", with "-fare-family" added when fareFamilyBadge has non-blank
     * text. For example, a non-info core result with badge "Basic" gives "core-fare-family", while
     * a badge of null or "  " gives plain "core".
     */
    fun onResultClick(result: MergedFlightSearchResult, position: Long) {
        var label = if (PriceComparisons.isInfoPrice(result.price)) {
            INFO
        } else {
            buildString {
                append(if (result.isHackerFare) HACKER_FARE else CORE)
                if (!result.fareFamilyBadge.isNullOrBlank()) append(FARE_FAMILY_SUFFIX)
            }
        }
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, label, position)
    }

    fun onSearchComplete(durationNanos: Long) {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, SUCCESS, durationNanos)
    }

    /**
     * The first event records the finish under the "error" label with its duration. The second,
     * under "search-finished-error", carries the error code as its label and passes a null code
     * through unchanged.
     */
    fun onSearchError(errorCode: String?, durationNanos: Long) {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, "error", durationNanos)

        // Track the error code of the failed search.
        trackingManager.trackGAEvent(CATEGORY, "$SEARCH_FINISHED-error", errorCode)
    }

    /**
     * Uses its own "search-error" action with no duration, separate from the search-finished
     * events.
     */
    fun onSearchFatal() {
        trackingManager.trackGAEvent(CATEGORY, "search-error")
    }

    fun onShareClick() {
        trackingManager.trackGAEvent(CATEGORY, "share", null)
    }
}
