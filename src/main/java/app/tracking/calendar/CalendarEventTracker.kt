package app.tracking.calendar

import tracking.CalendarTrackingEvent
import com.pelratra.android.tracking.lannenex.CalendarEvent

/**
 * Interface for tracking events related to the calendar picker.
 */
interface CalendarEventTracker {
    /**
     * payload carries the event data; calendarEvent supplies the vertical and page types.
     */
    fun trackCalendarEvent(payload: CalendarTrackingEvent, calendarEvent: CalendarEvent)
}
