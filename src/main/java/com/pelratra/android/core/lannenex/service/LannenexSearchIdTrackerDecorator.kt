package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import tracking.lannenex.LannenexTracker

/**
 * The one search id holder: stamps the current search's id on every event that carries none and
 * hands it on to [tracker], which the tracking module's builders set once.
 */
class LannenexSearchIdTrackerDecorator(
    private val darkModeStateHolder: AppDarkModeStateHolder,
) : LannenexSearchIdHolder {

    var tracker: LannenexTracker? = null

    @Volatile
    private var searchId: String? = null

    override fun newSearchId(searchId: String?) {
        this.searchId = searchId
    }

    override fun createContextClient(): LannenexEventContextClient =
        LannenexEventContextClientFactory.createLannenexEventContextClient(darkModeStateHolder)

    override fun trackEvent(event: LannenexEvent) {
        val currentSearchId = searchId
        val stamped = if (event.context.id == null && currentSearchId != null) {
            LannenexEvent(event.eventType, event.name, event.payload, event.context.copy(id = currentSearchId), event.timestamp)
        } else {
            event
        }
        tracker?.trackEvent(stamped)
    }
}
