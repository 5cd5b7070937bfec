/*
 * Sends one analytics event for each boarding-pass moment in trips, each with a fixed action and
 * no label or value.
 */
package tripdetails.tracking

import locator.ServiceLocator
import tracking.TrackingManager

/** Analytics events of boarding passes in trips, all in one category, sent through [TrackingManager]. */
object BoardingPassTracking {

    private const val CATEGORY = "trips-boarding-pass"

    /**
     * The getter asks ServiceLocator on every call instead of keeping a field. Each event
     * therefore goes to whichever TrackingManager is registered when it is sent.
     */
    private val trackingManager: TrackingManager
        get() = ServiceLocator.get(TrackingManager::class.java)

    @JvmStatic
    fun trackBoardingPassCreated() = trackingManager.trackGAEvent(CATEGORY, "boarding-pass-created")

    @JvmStatic
    fun trackBoardingPassUpdated() = trackingManager.trackGAEvent(CATEGORY, "boarding-pass-updated")

    @JvmStatic
    fun trackTimelineTapped() = trackingManager.trackGAEvent(CATEGORY, "timeline-tapped")

    @JvmStatic
    fun trackEventFlightTapped() = trackingManager.trackGAEvent(CATEGORY, "event-flight-tapped")

    @JvmStatic
    fun trackPushNotificationTapped() = trackingManager.trackGAEvent(CATEGORY, "push-notification-tapped")

    @JvmStatic
    fun trackBackButtonTapped() = trackingManager.trackGAEvent(CATEGORY, "back-button-tapped")
}
