package tripdetails.tracking

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * This is the implementation of the [TripScreenTracker] that transforms the trip screen tracking
 * events into Lannenex events.
 *
 * @property applicationSettings [ApplicationSettings] object which contains the domain put into
 * the event context.
 * @param tracker The tracker the events are handed to.
 */
class LannenexTripScreenTracker(
    private val tracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings
) : TripScreenTracker {

    companion object {

        /**
         * All the screens are using the same `show` event name.
         */
        private const val EVENT_NAME_SHOW = "show"

        /**
         * The page type of the trip summaries screen.
         */
        private const val PAGE_TYPE_FRONT_DOOR = "frontdoor"
    }

    /**
     * The details view uses the page type "trip" and carries the trip ID as its payload.
     */
    override fun trackTripDetailsScreenView(tripId: String) {
        // The domain and context client are read on each call rather than stored.
        trackEvent(
            context = LannenexEventContext(
                LannenexEventReference(
                    Vertical.TRIPS.trackingName,
                    "trip"
                ),
                applicationSettings.domain,
                tracker.createContextClient()
            ),
            payload = LannenexTripDetailsViewPayload(tripId)
        )
    }

    /**
     * The summaries view uses the front-door page type and sends no payload.
     */
    override fun trackTripSummariesScreenView() {
        trackEvent(
            context = LannenexEventContext(
                LannenexEventReference(
                    Vertical.TRIPS.trackingName,
                    PAGE_TYPE_FRONT_DOOR
                ),
                applicationSettings.domain,
                tracker.createContextClient()
            )
        )
    }

    /**
     * Every screen event is a VIEW named "show", stamped with the time of the call. The payload is
     * null unless one is given.
     */
    private fun trackEvent(
        context: LannenexEventContext,
        payload: LannenexPayload? = null
    ) {
        tracker.trackEvent(
            LannenexEvent(
                LannenexEventType.VIEW,
                EVENT_NAME_SHOW,
                payload,
                context,
                ZonedDateTime.now()
            )
        )
    }
}
