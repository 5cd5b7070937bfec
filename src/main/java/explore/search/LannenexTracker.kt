package explore.search

/**
 * Reports how the app was launched from the splash screen: once before launching, then the
 * screen the launch led to.
 */
interface LannenexTracker {
    fun trackPreLaunch()

    fun trackDeepLinkLaunch()

    fun trackUnrecognizedDeepLinkLaunch()

    fun trackFlightTrackerDetailsLaunch()

    fun trackFlightTrackerSearchLaunch()

    fun trackPriceAlertLaunch()

    fun trackPriceCheckLaunch()

    fun trackSearchFrontDoorLaunch()

    fun trackTripDetailsLaunch()

    fun trackTripSummariesLaunch()
}
