/*
 * Wraps another tracker and drops each event unless both the app's tracking setting and the
 * analytics-storage flag are on. Context clients always come from the wrapped tracker, whatever
 * the settings.
 */
package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.preferences.ReadablePreferences
import tracking.lannenex.LannenexTracker

/**
 * Passes events on only while tracking is switched on and the user allows analytics storage.
 */
class LannenexEventTracker(
    private val delegate: LannenexTracker,
    private val applicationSettings: ReadablePreferences,
    private val dataCollectionHelper: DataCollectionHelper,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient = delegate.createContextClient()

    override fun trackEvent(event: LannenexEvent) {
        // Both flags are read again on every call, so turning either off takes effect from the
        // next event; this class keeps no dropped event.
        if (applicationSettings.isLannenexTrackingEnabled && dataCollectionHelper.mivaTroFlags.isAnalyticsStorageAllowed) {
            delegate.trackEvent(event)
        }
    }
}
