/*
 * Sends map interaction events, covering a marker click and the map view opening, closing, moving
 * and zooming, to Lannenex. Each public method takes only the vertical from LannenexActivityInfo
 * and hands a payload to trackMapEvent. trackMapEvent wraps that payload in an EVENT named map
 * whose reference always has page type results and subtype mapview. Only the marker click sets an
 * event object; the view events carry a value alone.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload as LannenexObjectValueContextPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import tracking.MapTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

internal class MapTrackerImpl(
    private val tracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : MapTracker {

    /**
     * The map name is shared by every event; marker fills the payload's object field and the rest
     * fill its value field.
     */
    companion object {
        private const val EVENT_NAME_MAP = "map"
        private const val EVENT_OBJECT_MARKER = "marker"
        private const val EVENT_VALUE_CLICK = "click"
        private const val EVENT_VALUE_CLOSE = "close"
        private const val EVENT_VALUE_MOVE = "move"
        private const val EVENT_VALUE_OPEN = "open"
        private const val EVENT_VALUE_ZOOM = "zoom"
    }

    /**
     * Page type, subtype and uri from lannenexActivityInfo are ignored here and in the other
     * public methods; only verticalName is used.
     */
    override fun trackMapMarkerClick(lannenexActivityInfo: LannenexActivityInfo) {
        trackMapEvent(
            vertical = lannenexActivityInfo.verticalName,
            payload = LannenexObjectValueContextPayload(
                eventObject = EVENT_OBJECT_MARKER,
                eventValue = EVENT_VALUE_CLICK
            )
        )
    }

    /**
     * Only eventValue is set, so the payload's object field keeps its default.
     */
    override fun trackMapViewClose(lannenexActivityInfo: LannenexActivityInfo) {
        trackMapEvent(
            vertical = lannenexActivityInfo.verticalName,
            payload = LannenexObjectValueContextPayload(
                eventValue = EVENT_VALUE_CLOSE
            )
        )
    }

    override fun trackMapViewMove(lannenexActivityInfo: LannenexActivityInfo) {
        trackMapEvent(
            vertical = lannenexActivityInfo.verticalName,
            payload = LannenexObjectValueContextPayload(
                eventValue = EVENT_VALUE_MOVE
            )
        )
    }

    override fun trackMapViewOpen(lannenexActivityInfo: LannenexActivityInfo) {
        trackMapEvent(
            vertical = lannenexActivityInfo.verticalName,
            payload = LannenexObjectValueContextPayload(
                eventValue = EVENT_VALUE_OPEN
            )
        )
    }

    override fun trackMapViewZoom(lannenexActivityInfo: LannenexActivityInfo) {
        trackMapEvent(
            vertical = lannenexActivityInfo.verticalName,
            payload = LannenexObjectValueContextPayload(
                eventValue = EVENT_VALUE_ZOOM
            )
        )
    }

    /**
     * A null vertical is passed through unchanged and the reference's uri keeps its default, so
     * the caller's actual page is never reflected. Domain and client are read again for each
     * event.
     */
    private fun trackMapEvent(vertical: String?, payload: LannenexPayload) {
        tracker.trackEvent(
            event = LannenexEvent(
                type = LannenexEventType.EVENT,
                name = EVENT_NAME_MAP,
                payload = payload,
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = vertical,
                        pageType = "results",
                        pageSubtype = "mapview"
                    ),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }
}
