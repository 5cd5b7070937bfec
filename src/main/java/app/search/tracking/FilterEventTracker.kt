/*
 * Sends filter-screen analytics events, with one category per vertical, through the tracking
 * manager's GA event call. Each event is also mirrored to the info log under the analytics tag.
 * The public overloads only pick the category and pass the caller's action, such as one of the
 * ACTION constants, through unchanged. When no label is given, the label is passed as null.
 */
package app.search.tracking

import com.pelratra.android.core.util.Logger
import tracking.TrackingManager

/**
 * Tracker for various types of filtering events throughout the app.
 * We currently have separate vertical filters (car,flight,hotel), but
 * otherwise the events are standardized.
 */
class FilterEventTracker(
    private val trackingManager: TrackingManager,
) {
    companion object {

        const val ACTION_CLOSE = "close"
        const val ACTION_RESET = "reset"
        const val ACTION_SORT_CHANGED = "sort-changed"
        const val ACTION_FILTER_CHANGED = "filter-changed"
        const val ACTION_FILTER_SELECTED = "filter-selected"

        private const val EVENT_CATEGORY_HOTELS = "filters-hotels"
        private const val EVENT_CATEGORY_FLIGHTS = "filters-flights"
        private const val EVENT_CATEGORY_CARS = "filters-cars"

    }

    /**
     * Without a label the event is sent with a null label, which the log line prints as the text
     * null.
     */
    fun trackCarEvent(action: String) = trackEvent(EVENT_CATEGORY_CARS, action, null)
    fun trackFlightEvent(action: String) = trackEvent(EVENT_CATEGORY_FLIGHTS, action, null)
    fun trackHotelEvent(action: String) = trackEvent(EVENT_CATEGORY_HOTELS, action, null)

    fun trackCarEvent(action: String, label: String) =
        trackEvent(EVENT_CATEGORY_CARS, action, label)

    fun trackFlightEvent(action: String, label: String) =
        trackEvent(EVENT_CATEGORY_FLIGHTS, action, label)

    fun trackHotelEvent(action: String, label: String) =
        trackEvent(EVENT_CATEGORY_HOTELS, action, label)

    private fun trackEvent(category: String, action: String, label: String?) {
        trackingManager.trackGAEvent(category, action, label)
        // Logging runs after sending, so an exception from the tracking manager skips the log
        // line.
        Logger.info(
            "analytics",
            "category: $category | action: $action | label: $label",
            null
        )
    }
}
