package checkin

import locator.ServiceLocator
import tracking.TrackingManager

/** Analytics events of assisted check-in, all in one category, sent through [TrackingManager]. */
object CheckInAnalytics {

    private const val CATEGORY = "trips-check-in"

    private val trackingManager: TrackingManager
        get() = ServiceLocator.get(TrackingManager::class.java)

    @JvmStatic
    fun onCheckInButtonPressed() = trackingManager.trackGAEvent(CATEGORY, "check-in-pressed")

    @JvmStatic
    fun onUserProfileSubmitted() = trackingManager.trackGAEvent(CATEGORY, "profile-submitted")
}
