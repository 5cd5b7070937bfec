/*
 * Both public calls go through one private builder, so the two feedback outcomes differ only in
 * the payload value of an otherwise identical click event. The event's context combines the prompt
 * data passed in, the domain read from the application settings at call time, and a client that
 * the tracker itself creates; the finished event goes straight to the tracker.
 */
package prompt

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Tracks what a user who turned down the review prompt did on the feedback screen it led to: closed
 * it or sent a feedback. Each event names the prompt's vertical and id.
 */
class VestigoReviewUserPromptTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) {

    fun trackDenyCloseFeedback(data: LannenexUserPromptData) = trackAction(data, VALUE_DENY_CLOSE_FEEDBACK)

    fun trackDenySendFeedback(data: LannenexUserPromptData) = trackAction(data, VALUE_DENY_SEND_FEEDBACK)

    /**
     * The prompt id fills the reference's page type. The timestamp is taken when the event is
     * built, in the device's default time zone.
     */
    private fun trackAction(data: LannenexUserPromptData, value: String) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME_CLICK,
                payload = LannenexObjectValuePayload(eventValue = value),
                context = LannenexEventContext(
                    reference = LannenexEventReference(vertical = data.vertical.trackingName, pageType = data.promptId),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient(),
                ),
                timestamp = ZonedDateTime.now(),
            )
        )
    }

    private companion object {
        /**
         * Both actions share this one event name, so only the payload value tells a close from a
         * send.
         */
        const val EVENT_NAME_CLICK = "click"
        const val VALUE_DENY_CLOSE_FEEDBACK = "deny_close_feedback"
        const val VALUE_DENY_SEND_FEEDBACK = "deny_send_feedback"
    }
}
