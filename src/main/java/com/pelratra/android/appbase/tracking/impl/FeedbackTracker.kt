/*
 * Records feedback-form interactions as events through the injected LannenexTracker. Each event
 * carries the application domain, a client context from the tracker and the current time. Closing
 * the form produces an event only when the source is AfterClick. Submitting always produces a
 * profile-vertical contact-form event, and for AfterClick it is followed by a second
 * flights-vertical click event. No state is kept between calls, and every event is built fresh.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import explore.search.FeedbackSource
import explore.search.LannenexFeedbackTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Concrete implementation of the [LannenexFeedbackTracker] interface.
 */
class FeedbackTracker(private val lannenexTracker: LannenexTracker, private val applicationSettings: ApplicationSettings) : LannenexFeedbackTracker {

    /**
     * Sends a click action with value "close_after_click_feedback" under the flights vertical and
     * feedback-form page; every other source returns without tracking anything.
     */
    override fun trackClosed(source: FeedbackSource) {
        if (source == FeedbackSource.AfterClick) {
            // Running inside with(lannenexTracker) lets createContextClient resolve on the
            // tracker.
            with(lannenexTracker) {
                trackEvent(
                    event = LannenexEvent(
                        type = LannenexEventType.ACTION,
                        name = "click",
                        payload = LannenexObjectValuePayload(eventValue = "close_after_click_feedback"),
                        context = LannenexEventContext(
                            reference = LannenexEventReference(vertical = Vertical.FLIGHTS.trackingName, pageType = PAGE_TYPE_FEEDBACK_FORM),
                            domain = applicationSettings.domain,
                            client = createContextClient()
                        ),
                        timestamp = ZonedDateTime.now()
                    )
                )
            }
        }
    }

    /**
     * The submit event is filed under the profile vertical with object "feedback" and value
     * "submit", whatever the source.
     */
    override fun trackFeedbackSubmitted(source: FeedbackSource) {
        with(lannenexTracker) {
            trackEvent(
                event = LannenexEvent(
                    type = LannenexEventType.EVENT,
                    name = EVENT_NAME_CONTACT_FORM,
                    payload = LannenexObjectValuePayload(eventObject = NAME_FEEDBACK, eventValue = EVENT_VALUE_SUBMIT),
                    context = LannenexEventContext(
                        reference = LannenexEventReference(vertical = Vertical.PROFILE.trackingName, pageType = PAGE_TYPE_FEEDBACK),
                        domain = applicationSettings.domain,
                        client = createContextClient()
                    ),
                    timestamp = ZonedDateTime.now()
                )
            )

            // The after-click event is sent only after the submit event, so an AfterClick
            // submission produces two events in that order.
            if (source == FeedbackSource.AfterClick) {
                trackAfterClickFeedback()
            }
        }
    }

    /**
     * Has the same shape as the close event in trackClosed but with value "after_click_feedback";
     * trackFeedbackSubmitted is its only caller.
     */
    private fun trackAfterClickFeedback() {
        with(lannenexTracker) {
            trackEvent(
                event = LannenexEvent(
                    type = LannenexEventType.ACTION,
                    name = "click",
                    payload = LannenexObjectValuePayload(eventValue = "after_click_feedback"),
                    context = LannenexEventContext(
                        reference = LannenexEventReference(vertical = Vertical.FLIGHTS.trackingName, pageType = PAGE_TYPE_FEEDBACK_FORM),
                        domain = applicationSettings.domain,
                        client = createContextClient()
                    ),
                    timestamp = ZonedDateTime.now()
                )
            )
        }
    }

    companion object {
        /**
         * PAGE_TYPE_FEEDBACK is used only by the submit event, and PAGE_TYPE_FEEDBACK_FORM by both
         * click events.
         */
        private const val PAGE_TYPE_FEEDBACK = "feeback"
        private const val PAGE_TYPE_FEEDBACK_FORM = "feedbackform"
        private const val EVENT_NAME_CONTACT_FORM = "contactform"
        private const val EVENT_VALUE_SUBMIT = "submit"
        private const val NAME_FEEDBACK = "feedback"
    }
}
