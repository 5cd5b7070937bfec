/*
 * Reports member-rate displays for stays as Lannenex events of type EVENT named "member-rates".
 * Each public method fixes two flags and hands off to trackMemberRates. trackMemberRates uses the
 * flags to pick the page type and the payload object and value. It builds a context from the
 * application domain and a new context client, stamps the current time and passes the event to
 * LannenexTracker. No state is kept between calls.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexMemberRatePayload
import com.pelratra.android.core.lannenex.model.payload.LannenexMemberRatePayloadEventObject
import com.pelratra.android.core.lannenex.model.payload.LannenexMemberRatePayloadEventValue
import explore.search.LannenexMemberRatesTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class MemberRateTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : LannenexMemberRatesTracker {

    /**
     * A banner display is sent with page "details" and payload BANNER with value SHOW.
     */
    override fun trackStaysMemberRateBannerShow(stayId: String) {
        trackMemberRates(
            isBanner = true,
            isView = false,
            stayId = stayId,
        )
    }

    /**
     * A popup display also reports BANNER on "details", but with value VIEW. That value is the
     * only thing that separates it from trackStaysMemberRateBannerShow.
     */
    override fun trackStaysMemberRatePopupShow(stayId: String) {
        trackMemberRates(
            isBanner = true,
            isView = true,
            stayId = stayId,
        )
    }

    /**
     * A badge display is sent with page "results" and payload BADGE with value SHOW.
     */
    override fun trackStaysMemberRateBadgeShow(stayId: String) {
        trackMemberRates(
            isBanner = false,
            isView = false,
            stayId = stayId,
        )
    }

    /**
     * isBanner picks both the page type and the payload object, so the two always change together,
     * and isView picks only the value. No public method passes (false, true), so BADGE with VIEW
     * is never sent.
     */
    private fun trackMemberRates(
        isBanner: Boolean,
        isView: Boolean,
        stayId: String,
    ) {
        // These literals are the same strings as PageTypes.PAGE_TYPE_DETAILS and PAGE_TYPE_RESULTS
        // but are written inline, so changing those constants leaves these events unchanged.
        val reference = LannenexEventReference(
            Vertical.HOTELS.trackingName,
            if (isBanner) "details" else "results",
        )
        val context = LannenexEventContext(
            reference,
            applicationSettings.domain,
            lannenexTracker.createContextClient()
        )
        val objectName = if (isBanner) LannenexMemberRatePayloadEventObject.BANNER else
            LannenexMemberRatePayloadEventObject.BADGE
        val objectValue = if (isView) LannenexMemberRatePayloadEventValue.VIEW else
            LannenexMemberRatePayloadEventValue.SHOW
        // stayId is passed through as given, with no check for an empty value.
        val payload = LannenexMemberRatePayload(objectName, objectValue, stayId)
        // The timestamp is taken with ZonedDateTime.now(), which uses the system default zone, at
        // the moment the event is built.
        val event =
            LannenexEvent(
                LannenexEventType.EVENT,
                EVENT_NAME,
                payload,
                context,
                ZonedDateTime.now()
            )
        lannenexTracker.trackEvent(event)
    }

    companion object {
        private const val EVENT_NAME = "member-rates"
    }
}
