package tracking

import java.util.Locale
import locator.ServiceLocator

/** Analytics events of the flight tracker, all in one category, sent through [TrackingManager]. */
object StatusTracker {

    private const val CATEGORY = "flight-status"

    private val trackingManager: TrackingManager
        get() = ServiceLocator.get(TrackingManager::class.java)

    /** One event a flight status request; the label is where it was asked for. */
    @JvmStatic
    fun trackStatusRequested(source: FlightTrackerUpdateSource) {
        trackingManager.trackGAEvent(CATEGORY, "status-requested", source.name.lowercase(Locale.ROOT).replace('_', '-'))
    }

    @JvmStatic
    fun onAddFlightFromMenu() = trackingManager.trackGAEvent(CATEGORY, "add-flight-from-menu")

    @JvmStatic
    fun onDeleteFlight() = trackingManager.trackGAEvent(CATEGORY, "delete-flight")

    @JvmStatic
    fun onPullDownToRefreshDetails() = trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh", "details")

    @JvmStatic
    fun onPullDownToRefreshList() = trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh", "list")

    @JvmStatic
    fun onSearchByFlight() = trackingManager.trackGAEvent(CATEGORY, "search-by-flight")

    @JvmStatic
    fun onSelectFlightFromSchedule() = trackingManager.trackGAEvent(CATEGORY, "select-flight-from-schedule")

    /** The label tells where the flight was shared from. */
    @JvmStatic
    fun onShareFlight(label: String) = trackingManager.trackGAEvent(CATEGORY, "share-flight", label)

    @JvmStatic
    fun onViewFlightDetailsClicked() = trackingManager.trackGAEvent(CATEGORY, "view-flight-details")
}
