/*
 * Turns two reminder interactions, a sign-in click and a bottom sheet impression, into Lannenex
 * action events sent through the injected tracker. Both public methods go through one private
 * builder and differ only in the event value. The event name, event object and reference are
 * fixed, while the domain is read from settings each time an event is built.
 */
package reminder

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

internal class LannenexReminderTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings
) : ReminderTracker {

    override fun trackClickOnSignInOnModel() {
        trackReminderOnSavedResultEvents(ReminderEventValue.SIGNIN)
    }

    override fun trackImpressionOnReminderBottomSheet() {
        trackReminderOnSavedResultEvents(ReminderEventValue.VIEW)
    }

    /**
     * A new event with its own ZonedDateTime.now() timestamp is built per call. Its reference
     * pairs the UNKNOWN vertical's tracking name with a fixed "frontdoor" string, and its client
     * context comes from the tracker itself.
     */
    private fun trackReminderOnSavedResultEvents(eventValue: ReminderEventValue) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                LannenexEventType.ACTION,
                EVENT_NAME,
                ReminderEventPayload(
                    eventObject = SAVED_REMINDER,
                    eventValue = eventValue,
                ),
                LannenexEventContext(
                    LannenexEventReference(
                        Vertical.UNKNOWN.trackingName,
                        "frontdoor"
                    ),
                    applicationSettings.domain,
                    lannenexTracker.createContextClient()
                ),
                ZonedDateTime.now()
            )
        )
    }

    /**
     * All reminder events share this name and object string, so only ReminderEventValue tells a
     * view from a sign-in.
     */
    companion object {
        private const val EVENT_NAME = "savetotrip"
        private const val SAVED_REMINDER = "savedReminder"
    }
}
