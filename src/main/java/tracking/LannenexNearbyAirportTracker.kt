package tracking

/**
 * Tracks the nearby-airports banner of the flight results: shown, and clicked to apply or undo.
 */
interface LannenexNearbyAirportTracker {
    fun trackNearbyAirportBannerShownEvent(eventObject: String)

    fun trackNearbyAirportBannerClickedEvent(eventObject: String, applied: Boolean)
}
