/*
 * Forwards dynamic feed actions as tracked events whose type, name and payload come from the
 * supplied instruction. Each event is placed in a front door context for the given vertical, with
 * the application domain and the tracker's client.
 */
package tracking.lannenex2

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.payload.LannenexJsonObjectPayload
import com.pelratra.android.lorrazo.actions.DynamicFeedTracker
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import unit.LannenexInstruction
import java.time.ZonedDateTime

class LannenexDynamicFeedTracker(
    private val tracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings
) : DynamicFeedTracker {

    override fun trackDynamicFeedAction(vertical: String, instruction: LannenexInstruction) {
        val lannenexReference = LannenexEventReference(vertical, PAGE_TYPE_FRONT_DOOR)
        val lannenexContext = LannenexEventContext(lannenexReference, applicationSettings.domain, tracker.createContextClient())
        tracker.trackEvent(
            event = LannenexEvent(
            type = instruction.eventType,
            name = instruction.eventName,
            payload = LannenexJsonObjectPayload(
                instruction.payload.apply {
                    // The instruction's eventObject and eventValue are added to the instruction's
                    // payload object before it is wrapped, next to any properties it already
                    // holds.
                    addProperty("eventObject", instruction.eventObject)
                    addProperty("eventValue", instruction.eventValue)
                }
            ),
            timestamp = ZonedDateTime.now(),
            context = lannenexContext
        ))
    }

    companion object {
        /**
         * Every dynamic feed event is referenced as coming from the front door page.
         */
        private const val PAGE_TYPE_FRONT_DOOR = "frontdoor"
    }
}
