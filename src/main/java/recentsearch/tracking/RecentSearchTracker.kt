/*
 * Sends GA events through the tracking manager when a recent car, flight or hotel search is used.
 * Every event shares one category. A plain click uses one action with a per-vertical label. A
 * divergence event uses a second action and appends the selected vertical to that label.
 */
package recentsearch.tracking

import tracking.TrackingManager

class RecentSearchTracker(private val trackingManager: TrackingManager) {

    fun onRecentCarSearchClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, LABEL_CAR)
    }

    fun onRecentCarSearchInteractionDivergence(selectedVertical: String) {
        // For example, selectedVertical "hotels" gives the label
        // "recent-car-search-on-vertical-hotels".
        trackingManager.trackGAEvent(CATEGORY, ACTION_DIVERGENCE, "$LABEL_CAR-on-vertical-$selectedVertical")
    }

    fun onRecentFlightSearchClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, LABEL_FLIGHT)
    }

    fun onRecentFlightSearchInteractionDivergence(selectedVertical: String) {
        trackingManager.trackGAEvent(CATEGORY, ACTION_DIVERGENCE, "$LABEL_FLIGHT-on-vertical-$selectedVertical")
    }

    fun onRecentHotelSearchClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, LABEL_HOTEL)
    }

    fun onRecentHotelSearchInteractionDivergence(selectedVertical: String) {
        trackingManager.trackGAEvent(CATEGORY, ACTION_DIVERGENCE, "$LABEL_HOTEL-on-vertical-$selectedVertical")
    }

    companion object {
        private const val CATEGORY = "recent-searches"
        private const val ACTION = "recent-search-clicked"
        private const val ACTION_DIVERGENCE = "recent-search-divergence"
        private const val LABEL_CAR = "recent-car-search"
        private const val LABEL_FLIGHT = "recent-flight-search"
        private const val LABEL_HOTEL = "recent-hotel-search"
    }
}
