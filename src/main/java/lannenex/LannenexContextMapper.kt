package lannenex

import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.tracking.lannenex.CalendarEvent
import tracking.lannenex.LannenexTracker

/**
 * Builds an event context from the calendar event that opened a date picker: its vertical, page
 * type and sub-page type, the site domain and the device's client part.
 */
object LannenexContextMapper {

    fun toLannenexContext(calendarEvent: CalendarEvent, domain: String?, lannenexTracker: LannenexTracker): LannenexEventContext =
        LannenexEventContext(
            reference = LannenexEventReference(calendarEvent.vertical.trackingName, calendarEvent.pageType, calendarEvent.subPageType),
            domain = domain,
            client = lannenexTracker.createContextClient(),
        )
}
