/*
 * Each public method builds a LannenexSearchDetailsPayload from an object, a value, the result id
 * and position, and sometimes a fifth source argument. It passes that payload with a Vertical to
 * the private trackEvent. trackEvent always uses the "results" page type and the name
 * "resultdetail", and defaults the event type to ACTION. Nothing is stored between calls.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchDetailsPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import explore.search.SearchDetailsTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends the result details pages' actions as "resultdetail" events on the results page of their
 * vertical; the payload names the part acted on, the result and its list position.
 */
class SearchDetailsLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : SearchDetailsTracker {

    /** The page view of a flight's details; the source is the page type it was opened from. */
    override fun trackFlightsDetails(resultId: String, resultPosition: Int?, callerActivityInfo: LannenexActivityInfo?) {
        // This is the only call that overrides the type, sending EVENT instead of ACTION; a null
        // caller leaves the source null.
        trackEvent(
            Vertical.FLIGHTS,
            LannenexSearchDetailsPayload(OBJECT_DETAILS, VALUE_VIEW, resultId, resultPosition, callerActivityInfo?.pageType),
            LannenexEventType.EVENT,
        )
    }

    override fun trackFlightsDetailsFares(resultId: String, resultPosition: Int?) {
        // Fares views go out as ACTION "fares"/"view" on the flights vertical.
        trackEvent(Vertical.FLIGHTS, LannenexSearchDetailsPayload(OBJECT_FARES, VALUE_VIEW, resultId, resultPosition))
    }

    override fun trackFlightsDetailsExpandRates(resultId: String, resultPosition: Int?, expand: Boolean) {
        // The expand flag picks "expand" (true) or "collapse" (false).
        trackEvent(
            Vertical.FLIGHTS,
            LannenexSearchDetailsPayload(OBJECT_RATES, if (expand) VALUE_EXPAND else VALUE_COLLAPSE, resultId, resultPosition),
        )
    }

    override fun trackCarsDetailsExpandRates(resultId: String, resultPosition: Int?) {
        // This method takes no flag, so its value is always "expand".
        trackEvent(Vertical.CARS, LannenexSearchDetailsPayload(OBJECT_RATES, VALUE_EXPAND, resultId, resultPosition))
    }

    override fun trackCarsDetailsRates(resultId: String, resultPosition: Int?) {
        // Cars rates views differ from the expand call only in the value "view".
        trackEvent(Vertical.CARS, LannenexSearchDetailsPayload(OBJECT_RATES, VALUE_VIEW, resultId, resultPosition))
    }

    override fun trackStaysDetailsExpandRates(stayId: String, resultPosition: Int?, tapSource: LannenexStayResultDetailsTapSource?) {
        // Safe calls let a null tap source give a null source; otherwise the enum name is
        // lowercased, so a constant named ABC is sent as "abc".
        trackEvent(
            Vertical.HOTELS,
            LannenexSearchDetailsPayload(OBJECT_RATES, VALUE_EXPAND, stayId, resultPosition, tapSource?.name?.lowercase()),
        )
    }

    /** The tapped similar stay is told by the stay whose page it was on. */
    override fun trackStaysDetailsSimilarTap(parentHotelId: String?, resultPosition: Int?, tapSource: LannenexStayResultDetailsTapSource?) {
        // The parent stay's id sits in the result id slot, so the event names the page's stay
        // rather than the tapped similar one.
        trackEvent(
            Vertical.HOTELS,
            LannenexSearchDetailsPayload(OBJECT_SIMILAR, VALUE_TAP, parentHotelId, resultPosition, tapSource?.name?.lowercase()),
        )
    }

    /**
     * The reference holds only vertical and page type; the caller's page is not copied in.
     */
    private fun trackEvent(vertical: Vertical, payload: LannenexSearchDetailsPayload, type: LannenexEventType = LannenexEventType.ACTION) {
        val context = LannenexEventContext(
            LannenexEventReference(vertical.trackingName, PAGE_TYPE),
            applicationSettings.domain,
            tracker.createContextClient(),
        )
        tracker.trackEvent(LannenexEvent(type, EVENT_NAME, payload, context, ZonedDateTime.now()))
    }

    private companion object {
        const val EVENT_NAME = "resultdetail"
        /**
         * Every event from this class uses this page type, including the ones fired from details
         * pages.
         */
        const val PAGE_TYPE = "results"
        const val OBJECT_DETAILS = "details"
        const val OBJECT_FARES = "fares"
        const val OBJECT_RATES = "rates"
        const val OBJECT_SIMILAR = "similarhotels"
        const val VALUE_VIEW = "view"
        const val VALUE_EXPAND = "expand"
        const val VALUE_COLLAPSE = "collapse"
        const val VALUE_TAP = "tap"
    }
}
