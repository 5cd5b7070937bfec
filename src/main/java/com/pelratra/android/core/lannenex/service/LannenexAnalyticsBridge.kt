package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.preferences.ReadablePreferences
import tracking.lannenex.LannenexTracker

/**
 * Sends an event straight to the tracking service only while the 'no batch' setting is on; the
 * database tracker beside it sends the batched events otherwise.
 */
class LannenexAnalyticsBridge(
    private val realTracker: LannenexTracker,
    private val coreSettings: ReadablePreferences,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient = realTracker.createContextClient()

    override fun trackEvent(event: LannenexEvent) {
        if (coreSettings.isLannenexNoBatch) {
            realTracker.trackEvent(event)
        }
    }
}
