/*
 * Each public method picks a page subtype, an event type and a payload of object, value and stay
 * id, then calls the private track. track fixes the vertical to hotels and adds the app domain and
 * a fresh context client. It then sends one event named "staysection" with the current time.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchDetailsPayload
import tracking.LannenexZensaRenTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends a stay's own-brand section actions as "staysection" events: the details page's top amenities
 * seen and email sign-up submitted, and the results row's "more amenities" tapped.
 */
class ZensaRenLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : LannenexZensaRenTracker {

    override fun trackTopAmenitiesSeen(stayId: String?) {
        // Only this method sends an IMPRESSION, and only it accepts a null stay id.
        track(PAGE_DETAILS, LannenexEventType.IMPRESSION, LannenexSearchDetailsPayload(OBJECT_TOP_AMENITIES, VALUE_VIEW, stayId))
    }

    override fun trackEmailSignUpSubmitted(stayId: String) {
        // Sign-up submission is an ACTION on the details subtype with the value "submit".
        track(PAGE_DETAILS, LannenexEventType.ACTION, LannenexSearchDetailsPayload(OBJECT_EMAIL_SIGN_UP, VALUE_SUBMIT, stayId))
    }

    override fun trackMoreAmenitiesClicked(stayId: String) {
        // This is the only event filed under the results subtype rather than details.
        track(PAGE_RESULTS, LannenexEventType.ACTION, LannenexSearchDetailsPayload(OBJECT_AMENITIES, VALUE_MORE, stayId))
    }

    /**
     * The vertical is always Vertical.HOTELS; only the subtype and event type vary between calls.
     */
    private fun track(subPageType: String, type: LannenexEventType, payload: LannenexSearchDetailsPayload) {
        val context = LannenexEventContext(
            LannenexEventReference(Vertical.HOTELS.trackingName, subPageType),
            applicationSettings.domain,
            tracker.createContextClient(),
        )
        // The timestamp is taken at send time.
        tracker.trackEvent(LannenexEvent(type, EVENT_NAME, payload, context, ZonedDateTime.now()))
    }

    private companion object {
        /**
         * This one name is shared by all three events, which are told apart by their payload
         * objects and values.
         */
        const val EVENT_NAME = "staysection"
        const val PAGE_RESULTS = "results"
        const val PAGE_DETAILS = "details"
        const val OBJECT_TOP_AMENITIES = "topamenities"
        const val OBJECT_EMAIL_SIGN_UP = "emailsignup"
        const val OBJECT_AMENITIES = "amenities"
        const val VALUE_VIEW = "view"
        const val VALUE_SUBMIT = "submit"
        const val VALUE_MORE = "more"
    }
}
