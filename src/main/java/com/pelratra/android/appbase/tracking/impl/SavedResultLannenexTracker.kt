/*
 * trackSavedResultToggled copies the caller's LannenexActivityInfo into the reference and adds the
 * app domain and a fresh client. It fills a LannenexSearchDetailsPayload by named arguments, then
 * sends one ACTION event with the current time. Nothing is kept between calls.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchDetailsPayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import explore.search.SavedResultTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends a "saveresult" ACTION event on the caller's page when a result is saved or unsaved; the
 * saved result and its list position go in the payload.
 */
class SavedResultLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : SavedResultTracker {

    /**
     * componentId is required and becomes the payload's result id; itemPosition may be null.
     */
    override fun trackSavedResultToggled(
        activityInfo: LannenexActivityInfo,
        checkedState: Boolean,
        componentId: String,
        itemPosition: Int?,
    ) {
        // checkedState true sends "saved" and false sends "unsaved"; the event object is always
        // "result".
        tracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME,
                payload = LannenexSearchDetailsPayload(
                    eventObject = EVENT_OBJECT,
                    eventValue = if (checkedState) VALUE_SAVED else VALUE_UNSAVED,
                    resultId = componentId,
                    resultPosition = itemPosition,
                ),
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = activityInfo.verticalName,
                        pageType = activityInfo.pageType,
                        pageSubtype = activityInfo.pageSubtype,
                        uri = activityInfo.uri,
                    ),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient(),
                ),
                timestamp = ZonedDateTime.now(),
            )
        )
    }

    private companion object {
        /**
         * EVENT_NAME, EVENT_OBJECT and the two values are the only strings that change between
         * this and the price alert event shape.
         */
        const val EVENT_NAME = "saveresult"
        const val EVENT_OBJECT = "result"
        const val VALUE_SAVED = "saved"
        const val VALUE_UNSAVED = "unsaved"
    }
}
