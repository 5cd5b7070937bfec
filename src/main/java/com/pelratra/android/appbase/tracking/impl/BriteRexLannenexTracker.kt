package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import explore.search.LannenexBriteRexTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends one IMPRESSION event on the flight results page when the price prediction teaser shows:
 * the object says which advice the teaser gives, the value is the prediction's name.
 */
class BriteRexLannenexTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : LannenexBriteRexTracker {

    override fun trackBriteRexTeaserWithBuyAdvice(advice: String) = track("buy-advice", advice)

    override fun trackBriteRexTeaserWithWaitAdvice(advice: String) = track("wait-advice", advice)

    private fun track(eventObject: String, advice: String) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.IMPRESSION,
                name = EVENT_NAME,
                payload = LannenexObjectValuePayload(eventObject, advice),
                context = LannenexEventContext(
                    reference = LannenexEventReference(Vertical.FLIGHTS.trackingName, PAGE_TYPE),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    private companion object {
        const val EVENT_NAME = "price-prediction-teaser"
        const val PAGE_TYPE = "results"
    }
}
