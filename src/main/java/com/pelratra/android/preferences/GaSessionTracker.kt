/*
 * Reports splash-screen session outcomes to analytics by sending one GA event per outcome, each
 * with a different label.
 */
package com.pelratra.android.preferences

import tracking.TrackingManager

class GaSessionTracker(private val trackingManager: TrackingManager) : SessionTracker {

    override fun trackNoSessionOffline() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, "no-session-offline")
    }

    override fun trackSessionError() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, "no-session-error")
    }

    override fun trackSessionResumed() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, "session-resumed")
    }

    override fun trackSessionReceived() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, "session-received")
    }

    override fun trackSessionErrorTimeout() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, "no-session-timeout")
    }

    /**
     * All five events share this category and action, so only the third argument tells them apart
     * in reports.
     */
    companion object {
        const val CATEGORY = "session-handling"
        const val ACTION = "splash"
    }
}
