package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.preferences.ReadablePreferences
import tracking.lannenex.LannenexTracker

/**
 * A tracker decorator that only passes events on to the delegate when the 'no batch' Lannenex debug
 * setting is disabled.
 *
 * @param realTracker tracker delegate
 * @param coreSettings core settings
 */
class NoBatchTrackerDecorator(
    private val realTracker: LannenexTracker,
    private val coreSettings: ReadablePreferences,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient {
        return realTracker.createContextClient()
    }

    /**
     * The setting is read for every event, so changing it affects the next event. When it is on,
     * events are dropped and not queued.
     */
    override fun trackEvent(event: LannenexEvent) {
        if (!coreSettings.isLannenexNoBatch) {
            realTracker.trackEvent(event)
        }
    }
}
