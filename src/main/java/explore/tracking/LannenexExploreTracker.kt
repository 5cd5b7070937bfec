/*
 * Turns a click on an explore map region into a single Lannenex action event. The region is mapped
 * to a fixed flexible-search label and paired with the select value. That payload goes into a
 * context built from the app domain and the tracker's client. The event is stamped with the
 * current time and handed to the LannenexTracker.
 */
package explore.tracking

import app.settings.ApplicationSettings
import frontdoor.MapRegion
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import explore.tracking.TrackingConstants.TrackingEvents.EVENT_NAME_CLICK
import explore.tracking.TrackingConstants.TrackingEvents.EVENT_VALUE_SELECT
import explore.tracking.TrackingConstants.TrackingEvents.FlexibleSearchValues
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class LannenexExploreTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : ExploreTracker {
    override fun trackExploreClickedEvent(exploreItem: MapRegion) {
        // This when is an expression with no else branch, so it must cover every region and fails
        // to compile if one lacks a label; for example, EUROPE becomes flexible-search-europe.
        val item =
            when (exploreItem) {
                MapRegion.EUROPE -> FlexibleSearchValues.EUROPE

                MapRegion.NORTH_AMERICA -> FlexibleSearchValues.NORTH_AMERICA

                MapRegion.SOUTH_AMERICA -> FlexibleSearchValues.SOUTH_AMERICA

                MapRegion.CARIBBEAN -> FlexibleSearchValues.CARIBBEAN

                MapRegion.ANYWHERE -> FlexibleSearchValues.ANYWHERE
            }
        val payload =
            LannenexObjectValuePayload(
                eventObject = item,
                eventValue = EVENT_VALUE_SELECT,
            )
        // Always reported under the flights vertical with the frontdoor page type.
        val eventRef =
            LannenexEventReference(
                vertical = Vertical.FLIGHTS.trackingName,
                pageType = "frontdoor",
            )
        // A fresh client is requested from the injected tracker on every click rather than kept in
        // a field.
        val eventContext =
            LannenexEventContext(
                reference = eventRef,
                domain = applicationSettings.domain,
                client = lannenexTracker.createContextClient(),
            )
        // The timestamp is taken as the event is built, so it marks when the click was handled.
        val lannenexEvent =
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME_CLICK,
                payload = payload,
                context = eventContext,
                timestamp = ZonedDateTime.now(),
            )
        lannenexTracker.trackEvent(lannenexEvent)
    }
}
