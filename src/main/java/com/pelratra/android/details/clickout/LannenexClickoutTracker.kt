/*
 * Builds Lannenex tracking events for the click-out page and hands them to LannenexTracker. Each
 * method makes a context whose reference holds the vertical's tracking name and the page type
 * "clickout", plus the app's domain and a client from the tracker. It then stamps the event with
 * the current time. A click is an ACTION event named "click" with the object "got_it"; an
 * impression is an EVENT named "impression" with no payload.
 */
package com.pelratra.android.details.clickout

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import java.time.ZonedDateTime
import tracking.lannenex.LannenexTracker

internal class LannenexClickoutTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) {

    fun trackClickoutClick(vertical: Vertical) {
        val eventContext = LannenexEventContext(
            reference = LannenexEventReference(
                vertical = vertical.trackingName,
                pageType = "clickout",
            ),
            domain = applicationSettings.domain,
            client = lannenexTracker.createContextClient(),
        )
        // The view model calls this with Vertical.FLIGHTS when the done button is clicked, before
        // it dispatches CancelAction.
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME_CLICK,
                payload = LannenexObjectValuePayload(eventObject = EVENT_OBJECT_GOT_IT),
                context = eventContext,
                timestamp = ZonedDateTime.now(),
            ),
        )
    }

    fun trackClickoutImpression(vertical: Vertical) {
        val eventContext = LannenexEventContext(
            reference = LannenexEventReference(
                vertical = vertical.trackingName,
                pageType = "clickout",
            ),
            domain = applicationSettings.domain,
            client = lannenexTracker.createContextClient(),
        )
        // The view model calls this with Vertical.FLIGHTS from trackImpression. It carries no
        // payload, unlike the click event.
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.EVENT,
                name = EVENT_NAME_IMPRESSION,
                context = eventContext,
                timestamp = ZonedDateTime.now(),
            ),
        )
    }

    /**
     * Event names and the click payload object shared by both methods; the page type string is
     * written inline instead.
     */
    companion object {
        private const val EVENT_NAME_IMPRESSION = "impression"

        private const val EVENT_NAME_CLICK = "click"
        private const val EVENT_OBJECT_GOT_IT = "got_it"
    }
}
