package tripdetails.tracking

import locator.ServiceLocator
import tracking.TrackingManager

/** Analytics events of the travel stats card and screen, all in one category, sent through [TrackingManager]. */
object QuameFenTracker {

    private const val CATEGORY = "trip-stats"

    private val trackingManager: TrackingManager
        get() = ServiceLocator.get(TrackingManager::class.java)

    @JvmStatic
    fun onViewAllClicked() = trackingManager.trackGAEvent(CATEGORY, "view-all")

    @JvmStatic
    fun onSharedFromQuameFenDetails() = trackingManager.trackGAEvent(CATEGORY, "share-details")

    /** The label is the year the tab showed before (all years when null). */
    @JvmStatic
    fun onYearTabSelected(year: Int?) = trackingManager.trackGAEvent(CATEGORY, "year-tab-selected", year?.toString() ?: "all")

    @JvmStatic
    fun onYearBarSelected(year: Int) = trackingManager.trackGAEvent(CATEGORY, "year-bar-selected", year.toString())

    @JvmStatic
    fun onMilesPerYearGraphScrolled() = trackingManager.trackGAEvent(CATEGORY, "distance-per-year-scrolled")

    @JvmStatic
    fun onViewCountriesClicked() = trackingManager.trackGAEvent(CATEGORY, "view-countries")

    @JvmStatic
    fun onViewCitiesClicked() = trackingManager.trackGAEvent(CATEGORY, "view-cities")
}
