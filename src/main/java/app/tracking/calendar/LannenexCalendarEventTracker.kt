package app.tracking.calendar

import tracking.CalendarTrackingEvent
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.tracking.lannenex.CalendarEvent
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * A class responsible for tracking [CalendarTrackingEvent]s.
 */
class LannenexCalendarEventTracker(private val lannenexTracker: LannenexTracker, private val applicationSettings: ApplicationSettings) : CalendarEventTracker {

    /**
     * Creates a [LannenexEventContext] for a calendar event.
     * @param vertical The [Vertical] associated with the event.
     * @param pageType A string representing the page type.
     * @param subPageType A string representing the sub-page type.
     * @return A configured [LannenexEventContext].
     */
    private fun createContext(vertical: Vertical, pageType: String, subPageType: String): LannenexEventContext {
        // The vertical's trackingName, the page type and the sub-page type together form the event
        // reference.
        val eventRef = LannenexEventReference(vertical.trackingName, pageType, subPageType)
        // A new context client is requested on every call, so no context is reused between events.
        return LannenexEventContext(eventRef, applicationSettings.domain, lannenexTracker.createContextClient())
    }

    /**
     * Tracks a lannenex event.
     * @param context The [LannenexEventContext] for the event.
     * @param payload The [CalendarTrackingEvent] containing the event details.
     */
    private fun trackEvent(context: LannenexEventContext, payload: CalendarTrackingEvent) {
        // Every event from this class uses the same name. The timestamp is taken when this runs,
        // not passed in by the caller.
        lannenexTracker.trackEvent(LannenexEvent(LannenexEventType.EVENT, EVENT_NAME, payload, context, ZonedDateTime.now()))
    }

    /**
     * Tracks a calendar event by creating a context and tracking the event.
     * @param payload The [CalendarTrackingEvent] containing the event details.
     * @param calendarEvent The [CalendarEvent] containing the context details.
     */
    override fun trackCalendarEvent(payload: CalendarTrackingEvent, calendarEvent: CalendarEvent) {
        // Context is rebuilt from calendarEvent on each call; only payload becomes the event body.
        val context = createContext(calendarEvent.vertical, calendarEvent.pageType, calendarEvent.subPageType)
        trackEvent(context, payload)
    }


    companion object {
        /**
         * The name of the event.
         */
        private const val EVENT_NAME = "calendarpicker"
    }
}
