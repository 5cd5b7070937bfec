package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import tracking.lannenex.LannenexTracker

/**
 * The layer above the search id holder: hands events on unchanged, so the holder stamps them.
 */
class LannenexSearchIdAwareTracker(
    private val delegate: LannenexTracker,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient = delegate.createContextClient()

    override fun trackEvent(event: LannenexEvent) {
        delegate.trackEvent(event)
    }
}
