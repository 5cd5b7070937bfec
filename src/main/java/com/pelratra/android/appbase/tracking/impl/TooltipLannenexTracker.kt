/*
 * Sends Lannenex click events when one of two stay badge tooltips is opened. Each public method
 * picks its badge's object name and passes it, with the caller's LannenexActivityInfo, to the
 * private trackEvent. trackEvent builds an ACTION event named "click" whose reference copies the
 * activity info's vertical, page type, subtype and URI. Its domain comes from the application
 * settings and its client from the tracker.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import explore.search.TooltipTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class TooltipLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker
) : TooltipTracker {

    /**
     * The payload holds the badge object name and an empty value, so only the object tells the two
     * tooltips apart.
     */
    override fun trackNaverTooltipOpened(lannenexActivityInfo: LannenexActivityInfo) {
        trackEvent(lannenexActivityInfo, LannenexObjectValuePayload(NAVER_EVENT_OBJECT, ""))
    }

    override fun trackTripbtozTooltipOpened(lannenexActivityInfo: LannenexActivityInfo) {
        trackEvent(lannenexActivityInfo, LannenexObjectValuePayload(TRIPBTOZ_EVENT_OBJECT, ""))
    }

    /**
     * Page context is taken from the caller's LannenexActivityInfo, so the same tooltip reports
     * whichever page it was opened on.
     */
    private fun trackEvent(lannenexActivityInfo: LannenexActivityInfo, payload: LannenexObjectValuePayload) {
        // The event is sent on each call, with the timestamp taken at build time; repeated opens
        // produce repeated events.
        tracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = STAY_BADGES_EVENT_NAME,
                payload = payload,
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

    companion object {
        private const val STAY_BADGES_EVENT_NAME = "click"
        private const val NAVER_EVENT_OBJECT = "npaylabel"
        private const val TRIPBTOZ_EVENT_OBJECT = "tripbtozlabel"
    }
}
