/*
 * The single method builds a context on the flights vertical's details page type with the app
 * domain and a fresh context client. It wraps the result id and index in a "provider"/"click"
 * payload and sends one ACTION event.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchDetailsPayload
import explore.search.ProviderClickEventTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends a provider click on a flight's details page as a "resultdetail" action of the details
 * page: the payload names the result and the provider's place in the list.
 */
class ProviderClickLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : ProviderClickEventTracker {

    /**
     * resultId is required, while lannenexIndex may be null when the caller has no position.
     */
    override fun trackFlightProviderClickEventDetailPageView(resultId: String, lannenexIndex: Int?) {
        val context = LannenexEventContext(
            LannenexEventReference(Vertical.FLIGHTS.trackingName, PAGE_TYPE),
            applicationSettings.domain,
            tracker.createContextClient(),
        )
        // A null index is passed through to the payload as is.
        val payload = LannenexSearchDetailsPayload(OBJECT_PROVIDER, VALUE_CLICK, resultId, lannenexIndex)
        tracker.trackEvent(LannenexEvent(LannenexEventType.ACTION, EVENT_NAME, payload, context, ZonedDateTime.now()))
    }

    private companion object {
        const val EVENT_NAME = "resultdetail"
        /**
         * PAGE_TYPE "details" is the reference's page type; the event name is "resultdetail".
         */
        const val PAGE_TYPE = "details"
        const val OBJECT_PROVIDER = "provider"
        const val VALUE_CLICK = "click"
    }
}
