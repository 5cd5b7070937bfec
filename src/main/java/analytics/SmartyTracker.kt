/*
 * Each function sends one event in the fixed category through the TrackingManager found by the
 * service locator, with an action that names what happened and, for some events, a label.
 * @JvmStatic lets Java callers use the functions as static methods of the object.
 */
package analytics

import locator.ServiceLocator
import tracking.TrackingManager

/** Analytics events of the place search screen and its rows, all in one category, sent through [TrackingManager]. */
object SmartyTracker {

    private const val CATEGORY = "smarty"

    /**
     * The manager is looked up again on every read instead of being cached, so the object never
     * holds it, but the locator must be ready before the first event.
     */
    private val trackingManager: TrackingManager
        get() = ServiceLocator.get(TrackingManager::class.java)

    /** The label tells whether nearby airports are now included. */
    @JvmStatic
    fun onNearbyAirportsChanged(includeNearbyAirports: Boolean) =
        trackingManager.trackGAEvent(CATEGORY, "nearby-airports", if (includeNearbyAirports) "on" else "off")

    /**
     * Events without a label use the two-argument trackGAEvent.
     */
    @JvmStatic
    fun onSearchHistoryLoaded() = trackingManager.trackGAEvent(CATEGORY, "search-history-loaded")

    @JvmStatic
    fun onSearchHistoryFailed() = trackingManager.trackGAEvent(CATEGORY, "search-history-failed")

    @JvmStatic
    fun onSearchHistoryCleared() = trackingManager.trackGAEvent(CATEGORY, "search-history-cleared")

    @JvmStatic
    fun onRecentLocationCleared() = trackingManager.trackGAEvent(CATEGORY, "recent-locations-cleared")

    @JvmStatic
    fun onCurrentLocationSelected() = trackingManager.trackGAEvent(CATEGORY, "current-location-selected")

    @JvmStatic
    fun onExploreOptionSelected() = trackingManager.trackGAEvent(CATEGORY, "explore-selected")

    @JvmStatic
    fun onSearchResultSelected() = trackingManager.trackGAEvent(CATEGORY, "search-result-selected")

    @JvmStatic
    fun onPreviousLocationSelected() = trackingManager.trackGAEvent(CATEGORY, "recent-location-selected")

    /**
     * The four history selections share one action and differ only by a product label: flight,
     * hotel, car or package.
     */
    @JvmStatic
    fun onFlightSearchHistorySelected() = trackingManager.trackGAEvent(CATEGORY, "search-history-selected", "flight")

    @JvmStatic
    fun onHotelSearchHistorySelected() = trackingManager.trackGAEvent(CATEGORY, "search-history-selected", "hotel")

    @JvmStatic
    fun onCarSearchHistorySelected() = trackingManager.trackGAEvent(CATEGORY, "search-history-selected", "car")

    @JvmStatic
    fun onPackageSearchHistorySelected() = trackingManager.trackGAEvent(CATEGORY, "search-history-selected", "package")

    @JvmStatic
    fun onSignInClick() = trackingManager.trackGAEvent(CATEGORY, "sign-in")
}
