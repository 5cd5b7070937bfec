/*
 * Sends hotel search tracking events to the injected LannenexTracker. Both public methods funnel
 * into track. It wraps an optional payload in an ACTION event stamped with the current time. The
 * event's context names the HOTELS vertical, the "results" page, the domain from the application
 * settings and a client created by the tracker.
 */
package com.pelratra.android.appbase.tracking.impl

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexStaysSmartTagsImpressionPayload
import explore.search.StaysTrackingEvents
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Implementation of [StaysTrackingEvents] that uses Lannenex.
 */
class StaysLannenexTracker(private val applicationSettings: ApplicationSettings, private val tracker: LannenexTracker) : StaysTrackingEvents {

    override fun trackStaysSearchEnd() {
        // The search end event carries no payload, only its name.
        track(null, EVENT_NAME_SEARCH_END)
    }

    override fun trackStaysSmartTagsImpression(smartTags: String, stayId: String, resultPosition: Int?) {
        // resultPosition may be null and is passed on to the payload unchanged.
        val payload = LannenexStaysSmartTagsImpressionPayload(smartTags, stayId, resultPosition)
        track(payload, EVENT_NAME_IMPRESSION)
    }

    /**
     * The context is rebuilt on every call, so a change to applicationSettings.domain shows up in
     * the next event sent.
     */
    private fun track(payload: LannenexPayload?, eventName: String) {
        val reference = LannenexEventReference(vertical = Vertical.HOTELS.trackingName, pageType = "results")

        val context = LannenexEventContext(
            reference = reference,
            domain = applicationSettings.domain,
            client = tracker.createContextClient(),
        )

        tracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = eventName,
                payload = payload,
                context = context,
                timestamp = ZonedDateTime.now(),
            )
        )
    }

    companion object {
        private const val EVENT_NAME_IMPRESSION = "resultimpression"
        private const val EVENT_NAME_SEARCH_END = "searchend"
    }
}
