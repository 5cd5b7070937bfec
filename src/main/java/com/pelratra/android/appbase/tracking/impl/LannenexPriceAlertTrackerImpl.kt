/*
 * trackPriceAlertToggled turns the caller's LannenexActivityInfo into an event reference by
 * copying its vertical, page type, subtype and uri. It adds the app domain and a fresh context
 * client from the tracker, then sends the event with the current time.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import explore.search.LannenexPriceAlertTracker
import java.time.ZonedDateTime
import tracking.lannenex.LannenexTracker

/**
 * Sends one "toggle" ACTION event each time a price alert is switched: the event object is the
 * price alert, the value "on" or "off", placed on the caller's page.
 */
class LannenexPriceAlertTrackerImpl(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : LannenexPriceAlertTracker {

    /**
     * Nothing is stored between calls, so two quick toggles send two events in the order they were
     * made.
     */
    override fun trackPriceAlertToggled(lannenexActivityInfo: LannenexActivityInfo, isActivated: Boolean) {
        // The Boolean maps only to "on" (true) or "off" (false); the event object is always the
        // fixed "pricealert" name.
        tracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME,
                payload = LannenexObjectValuePayload(EVENT_OBJECT, if (isActivated) "on" else "off"),
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = lannenexActivityInfo.verticalName,
                        pageType = lannenexActivityInfo.pageType,
                        pageSubtype = lannenexActivityInfo.pageSubtype,
                        uri = lannenexActivityInfo.uri
                    ),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    private companion object {
        /**
         * EVENT_NAME is the event's name, and EVENT_OBJECT is the payload object that every toggle
         * event shares.
         */
        const val EVENT_NAME = "toggle"
        const val EVENT_OBJECT = "pricealert"
    }
}
