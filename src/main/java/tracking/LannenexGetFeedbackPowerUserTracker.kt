/*
 * Sends one action event to the tracker for each of the two prompt outcomes. Both public methods
 * go through track and differ only in the value string they pass.
 */
package tracking

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import java.time.ZonedDateTime
import tracking.lannenex.LannenexTracker

/**
 * Tracks the power users' feedback survey prompt: the survey opened from it, or the prompt closed.
 */
class LannenexGetFeedbackPowerUserTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) {
    fun trackGetFeedbackPowerUserSurveyOpen() {
        track("open-survey")
    }

    fun trackGetFeedbackPowerUserSurveyClose() {
        track("close")
    }

    /**
     * Builds each event fresh: the payload pairs the fixed object name with the value, the
     * reference names no vertical or page type, the domain is read from settings at call time, and
     * the timestamp is taken when the event is built.
     */
    private fun track(value: String) {
        tracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME,
                payload = LannenexObjectValuePayload(EVENT_OBJECT, value),
                context = LannenexEventContext(
                    reference = LannenexEventReference(vertical = null, pageType = null),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient(),
                ),
                timestamp = ZonedDateTime.now(),
            ),
        )
    }

    /**
     * Name and object shared by both outcomes.
     */
    private companion object {
        const val EVENT_NAME = "get-feedback-power-user"
        const val EVENT_OBJECT = "survey-prompt"
    }
}
