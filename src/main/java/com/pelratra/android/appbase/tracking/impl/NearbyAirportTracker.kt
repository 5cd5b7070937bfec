/*
 * Reports nearby-airport banner displays and clicks as EVENT-type Lannenex events named
 * "nearbyairport", always under the flights vertical and results page type. Both public methods
 * pass the caller's event object through unchanged and pick only the event value. The private
 * trackEvent builds the object/value payload, the fixed reference, and a context from the domain
 * and a new context client. It then stamps the current time and sends the event.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import tracking.LannenexNearbyAirportTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class NearbyAirportTracker(
    private val tracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : LannenexNearbyAirportTracker {

    /**
     * Vertical and page type are fixed here, so callers can vary only the payload object and
     * value.
     */
    private fun trackEvent(eventObject: String, eventValue: String) {
        val payload = LannenexObjectValuePayload(
            eventObject = eventObject,
            eventValue = eventValue,
        )
        val reference = LannenexEventReference(
            Vertical.FLIGHTS.trackingName,
            PageTypes.PAGE_TYPE_RESULTS
        )
        val context = LannenexEventContext(
            reference,
            applicationSettings.domain,
            tracker.createContextClient(),
        )

        val event =
            LannenexEvent(LannenexEventType.EVENT, EVENT_NAME, payload, context, ZonedDateTime.now())
        tracker.trackEvent(event)
    }

    /**
     * The expression body returns whatever trackEvent returns, which is Unit.
     */
    override fun trackNearbyAirportBannerShownEvent(eventObject: String) =
        trackEvent(eventObject, EVENT_VALUE_SHOW)

    /**
     * applied true sends "apply" and false sends "undo". No third value exists for a click that
     * does neither.
     */
    override fun trackNearbyAirportBannerClickedEvent(eventObject: String, applied: Boolean) {
        trackEvent(
            eventObject,
            if (applied) EVENT_VALUE_APPLY else EVENT_VALUE_UNDO
        )
    }

    companion object {
        private const val EVENT_NAME = "nearbyairport"
        private const val EVENT_VALUE_SHOW = "show"
        private const val EVENT_VALUE_APPLY = "apply"
        private const val EVENT_VALUE_UNDO = "undo"
    }
}
