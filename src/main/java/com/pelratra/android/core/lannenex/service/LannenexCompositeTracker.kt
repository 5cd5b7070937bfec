/*
 * Hands each event to the listed trackers in list order, while context clients come from the
 * factory, which is given the dark mode holder, rather than from any of those trackers.
 */
package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import tracking.lannenex.LannenexTracker

/**
 * Hands each event to every one of [trackers], in order.
 */
class LannenexCompositeTracker(
    private val trackers: List<LannenexTracker>,
    private val darkModeStateHolder: AppDarkModeStateHolder,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient =
        LannenexEventContextClientFactory.createLannenexEventContextClient(darkModeStateHolder)

    /**
     * Nothing here catches a tracker's exception, so one that throws stops the trackers after it.
     */
    override fun trackEvent(event: LannenexEvent) {
        trackers.forEach { it.trackEvent(event) }
    }
}
