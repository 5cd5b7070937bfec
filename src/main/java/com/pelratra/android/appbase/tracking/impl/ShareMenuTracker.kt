/*
 * Reports more-menu opening and closing and share actions as Lannenex events, taking vertical and
 * page type from the caller's LannenexActivityInfo. Menu events go through
 * trackOverFlowMenuInteraction, which sends an ACTION named "click" with object moreMenu and value
 * open or close. Share opening and a completed share each build a LannenexSharePayload and send an
 * EVENT named "share", with a reference built from all four activity-info fields. Each event gets
 * the application domain, a new context client from the tracker and the current time, and the
 * class keeps no state.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.core.lannenex.model.payload.LannenexSharePayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import tracking.LannenexShareMenuTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class ShareMenuTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker
) : LannenexShareMenuTracker {

    /**
     * opened picks only the payload value. Type, name and object are the same for opening and
     * closing.
     */
    private fun trackOverFlowMenuInteraction(
        lannenexActivityInfo: LannenexActivityInfo,
        opened: Boolean
    ) {
        val payload = LannenexObjectValuePayload(
            eventObject = MENU_EVENT_OBJECT,
            eventValue = if (opened) MENU_OPEN_EVENT_VALUE else MENU_CLOSE_EVENT_VALUE,
        )
        // The subtype is the literal "unknown" and no uri is passed. The share events instead take
        // the subtype and uri from lannenexActivityInfo.
        val reference = LannenexEventReference(
            lannenexActivityInfo.verticalName,
            lannenexActivityInfo.pageType,
            "unknown",
        )
        val context = LannenexEventContext(
            reference,
            applicationSettings.domain,
            tracker.createContextClient()
        )
        val event =
            LannenexEvent(LannenexEventType.ACTION, MENU_EVENT_NAME, payload, context, ZonedDateTime.now())
        tracker.trackEvent(event)
    }

    /**
     * Opening passes true, so the value is "open".
     */
    override fun trackOverflowMenuOpened(lannenexActivityInfo: LannenexActivityInfo) =
        trackOverFlowMenuInteraction(lannenexActivityInfo, true)

    /**
     * Closing passes false, so the value is "close".
     */
    override fun trackOverflowMenuClosed(lannenexActivityInfo: LannenexActivityInfo) =
        trackOverFlowMenuInteraction(lannenexActivityInfo, false)

    /**
     * componentId and position are nullable and are passed into the payload as given, with no
     * defaults filled in here.
     */
    override fun trackShareOpened(
        lannenexActivityInfo: LannenexActivityInfo,
        componentId: String?,
        position: Int?
    ) {
        // network and url are left out, so whatever defaults LannenexSharePayload declares for
        // them apply.
        val payload = LannenexSharePayload(
            position = position,
            id = componentId,
            location = OPEN_SHARE_EVENT_VALUE,
        )
        val reference = LannenexEventReference(
            lannenexActivityInfo.verticalName,
            lannenexActivityInfo.pageType,
            lannenexActivityInfo.pageSubtype,
            lannenexActivityInfo.uri,
        )
        val context = LannenexEventContext(
            reference,
            applicationSettings.domain,
            tracker.createContextClient()
        )
        val event =
            LannenexEvent(LannenexEventType.EVENT, SHARE_EVENT_NAME, payload, context, ZonedDateTime.now())
        tracker.trackEvent(event)
    }

    /**
     * The payload location is "share", the same string as SHARE_EVENT_NAME, while an opened share
     * has location "open". Location is what tells the two share events apart.
     */
    override fun trackShareSuccessful(
        lannenexActivityInfo: LannenexActivityInfo,
        componentId: String?,
        position: Int?,
        network: String?,
        uri: String?
    ) {
        // The uri parameter becomes the payload url. The reference uri still comes from
        // lannenexActivityInfo, so the two can differ.
        val payload = LannenexSharePayload(
            position = position,
            id = componentId,
            location = SHARE_SUCCESSFUL_EVENT_VALUE,
            network = network,
            url = uri,
        )
        val reference = LannenexEventReference(
            lannenexActivityInfo.verticalName,
            lannenexActivityInfo.pageType,
            lannenexActivityInfo.pageSubtype,
            lannenexActivityInfo.uri,
        )
        val context = LannenexEventContext(
            reference,
            applicationSettings.domain,
            tracker.createContextClient()
        )
        val event =
            LannenexEvent(LannenexEventType.EVENT, SHARE_EVENT_NAME, payload, context, ZonedDateTime.now())
        tracker.trackEvent(event)
    }

    /**
     * These constants are public, unlike those in the other trackers, so other code can read them.
     */
    companion object {
        const val MENU_EVENT_NAME = "click"
        const val MENU_EVENT_OBJECT = "moreMenu"
        /**
         * This is the same string as OPEN_SHARE_EVENT_VALUE. The two are told apart by event name
         * and type, "click"/ACTION against "share"/EVENT.
         */
        const val MENU_OPEN_EVENT_VALUE = "open"
        const val MENU_CLOSE_EVENT_VALUE = "close"
        const val SHARE_EVENT_NAME = "share"
        const val OPEN_SHARE_EVENT_VALUE = "open"
        const val SHARE_SUCCESSFUL_EVENT_VALUE = "share"
    }
}
