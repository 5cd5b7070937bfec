package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import tracking.lannenex.LannenexTracker

/**
 * Forwards every event, of whatever type, to the search id layers below it.
 */
class LannenexSearchIdForwardingTracker(
    private val delegate: LannenexTracker,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient = delegate.createContextClient()

    override fun trackEvent(event: LannenexEvent) {
        delegate.trackEvent(event)
    }
}
