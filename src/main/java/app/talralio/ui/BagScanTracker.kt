/*
 * Sends analytics events for the baggage size estimator through the injected TrackingManager's
 * trackGAEvent, always under one fixed category. Each public method maps one user action or scan
 * outcome to an action string and, where relevant, a label and a numeric value. Only
 * logScanBagFailed is reachable through the BagScanLogger interface; the other methods need the
 * concrete type. The class holds no state beyond the manager, so its methods can be called in any
 * order.
 */
package app.talralio.ui

import tracking.TrackingManager

class BagScanTracker(
    private val trackingManager: TrackingManager
) : BagScanLogger {

    companion object {
        private const val CATEGORY_BAGGAGE_SIZE_ESTIMATOR = "baggage-size-estimator"
        private const val ACTION_LAUNCHED = "launched"
        private const val ACTION_BAGGAGE_INFO = "baggage-info"
        private const val ACTION_BAGGAGE_SCANNED = "baggage-scanned"
        private const val ACTION_BAGGAGE_SCAN_FAILURE = "baggage-scan-failure"
        private const val ACTION_RESCAN_BAGGAGE = "rescan-bag"

        private const val ACTION_RESET = "reset"
        private const val ACTION_TUTORIAL_INFO = "tutorial-info"
        private const val ACTION_TUTORIAL_CONFIRMED = "tutorial-confirmed"
        private const val ACTION_FLOOR_SELECTED = "floor-selected"

        private const val LABEL_FRONT_DOOR = "front-door"
        private const val LABEL_SCANNED_FITS = "fits"
        private const val LABEL_SCANNED_TOO_BIG = "too big"
        private const val LABEL_SCAN_FAILURE_INVALID_HEIGHT = "invalid-height"
        private const val LABEL_SCAN_FAILURE_INSUFFICIENT_POINTS = "insufficient-points"
    }

    /**
     * Every event goes through here, so the category never varies. Actions given no label or value
     * send null for both.
     */
    private fun trackEvent(action: String, label: String? = null, value: Int? = null) {
        trackingManager.trackGAEvent(
            category = CATEGORY_BAGGAGE_SIZE_ESTIMATOR,
            action = action,
            label = label,
            value = value
        )
    }

    /**
     * The flag picks the failure reason label and the point count goes out as the value, e.g. (12,
     * false) sends insufficient-points with value 12.
     */
    override fun logScanBagFailed(numPoints: Int, invalidHeight: Boolean) {
        trackEvent(
            ACTION_BAGGAGE_SCAN_FAILURE,
            when (invalidHeight) {
                true -> LABEL_SCAN_FAILURE_INVALID_HEIGHT
                false -> LABEL_SCAN_FAILURE_INSUFFICIENT_POINTS
            },
            numPoints
        )
    }

    fun trackTutorialConfirmed() = trackEvent(ACTION_TUTORIAL_CONFIRMED)

    fun trackBaggageInfo() = trackEvent(ACTION_BAGGAGE_INFO)

    /**
     * A fitting bag is labeled fits and any other is labeled too big. No value is attached.
     */
    fun trackBaggageScanned(doesItFit: Boolean) {
        trackEvent(
            ACTION_BAGGAGE_SCANNED,
            when (doesItFit) {
                true -> LABEL_SCANNED_FITS
                false -> LABEL_SCANNED_TOO_BIG
            }
        )
    }

    fun trackTutorialInfo() = trackEvent(ACTION_TUTORIAL_INFO)

    fun trackLaunched() = trackEvent(ACTION_LAUNCHED, LABEL_FRONT_DOOR)

    fun trackFloorSelected() = trackEvent(ACTION_FLOOR_SELECTED)

    fun trackRescanBag() = trackEvent(ACTION_RESCAN_BAGGAGE)

    fun trackReset() = trackEvent(ACTION_RESET)
}
