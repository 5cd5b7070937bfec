/*
 * Reports explore card, map and filter events as GA events through the TrackingManager, always
 * under the "explore" category. Each callback sends one fixed action string and keeps no state of
 * its own. Only the airport marker click sends values beyond the category and action.
 */
package com.pelratra.android.explore

import com.pelratra.android.explore.model.ExploreResult
import tracking.TrackingManager

/**
 * The listener holds no state besides the injected manager, so each callback is a single
 * fire-and-forget call.
 */
class ExploreTracker(
    private val trackingManager: TrackingManager,
) : ExploreCardEventListener {

    override fun onAirportMarkerClicked(result: ExploreResult) {
        // Passes null as the third argument and the airport's popularity as the fourth. It falls
        // back to 0L when the result has no airport or no popularity, so a Long is always sent.
        trackingManager.trackGAEvent(CATEGORY, "airport-marker-click", null, result.airport?.popularity ?: 0L)
    }

    override fun onAnywhereCardClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-card-anywhere")
    }

    override fun onBottomSheetVisualized() {
        trackingManager.trackGAEvent(CATEGORY, "bottom-sheet-visualized")
    }

    override fun onEditOriginClicked() {
        trackingManager.trackGAEvent(CATEGORY, "edit-origin-click")
    }

    /**
     * The "-set" and "-selected" callbacks report separate actions, so changing either string
     * changes which event is recorded.
     */
    override fun onExactDatesFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "dates-exact-dates-set")
    }

    override fun onExactDatesSelected() {
        trackingManager.trackGAEvent(CATEGORY, "dates-exact-dates-selected")
    }

    override fun onExplorePromoClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-promo")
    }

    override fun onExploreStaticButtonClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-static-button")
    }

    override fun onFlightLengthFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "filter-flight-duration-set")
    }

    override fun onMonthRangeFilterSelected() {
        trackingManager.trackGAEvent(CATEGORY, "dates-month-range-selected")
    }

    override fun onMonthRangeFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "dates-month-range-set")
    }

    override fun onNewExploreSearchLaunchedManually() {
        trackingManager.trackGAEvent(CATEGORY, "new-explore-search-launched-manually")
    }

    override fun onNewOriginSelected() {
        trackingManager.trackGAEvent(CATEGORY, "new-origin-selected")
    }

    /**
     * Card clicks share the "fd-explore-card-" prefix in their action names, while the promo and
     * static button use their own "fd-explore-" names.
     */
    override fun onNextMonthCardClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-card-next-month")
    }

    override fun onNextWeekendCardClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-card-next-weekend")
    }

    override fun onOriginAirportRowClicked() {
        trackingManager.trackGAEvent(CATEGORY, "origin-airport-row-click")
    }

    override fun onOriginMarkerClicked() {
        trackingManager.trackGAEvent(CATEGORY, "origin-marker-click")
    }

    override fun onPriceFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "filter-price-set")
    }

    override fun onQuickGetawaysCardClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-card-quick-getaways")
    }

    override fun onRetryButtonClicked() {
        trackingManager.trackGAEvent(CATEGORY, "retry-button-clicked")
    }

    override fun onStopsFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "filter-stops-set")
    }

    override fun onThemesFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "filter-themes-set")
    }

    override fun onThirdMonthCardClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-card-third-month")
    }

    override fun onThisMonthCardClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-card-this-month")
    }

    override fun onThisWeekendCardClicked() {
        trackingManager.trackGAEvent(CATEGORY, "fd-explore-card-this-weekend")
    }

    /**
     * Every event in this class uses this category, so changing it moves all of them at once.
     */
    companion object {
        private const val CATEGORY = "explore"
    }
}
