/*
 * Turns each price-check screen or user action into one Lannenex event and hands it to
 * LannenexTracker. Every public method fixes five values (event value, name, type, vertical and
 * page type) and passes them to trackPriceCheck. That method builds the reference, then the
 * context, payload and event, in that order. The application domain and the tracker's context
 * client are read again on every call, and every event carries the same event object,
 * "pricecheck".
 */
package pricecheck2

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import app.pricecheck.PriceCheckTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class LannenexPriceCheckTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings
) : PriceCheckTracker {

    override fun trackPriceCheckErrorScreenSearchForFlightsClicked() =
        trackPriceCheck(
            eventValue = PriceCheckEventValue.FLIGHT_SEARCH_FORM,
            eventName = PriceCheckEventName.UPSELL,
            eventType = LannenexEventType.ACTION,
            vertical = Vertical.PRICE_CHECK.trackingName,
            pageType = "error"
        )

    /**
     * With no event value, the payload holds only eventObject.
     */
    override fun trackPriceCheckErrorScreenShown() =
        trackPriceCheck(
            eventValue = null,
            eventName = PriceCheckEventName.ERROR,
            eventType = LannenexEventType.ACTION,
            vertical = Vertical.PRICE_CHECK.trackingName,
            pageType = "error"
        )

    /**
     * The null vertical and page type are sent as the unknown vertical and the page type
     * "unknown".
     */
    override fun trackPriceCheckFeatureAnnouncementShown() =
        trackPriceCheck(
            eventValue = PriceCheckEventValue.FEATURE_INTRODUCTION,
            eventName = PriceCheckEventName.PROMOTE,
            eventType = LannenexEventType.ACTION,
            vertical = null,
            pageType = null
        )

    /**
     * The only event whose vertical comes from the caller; the string is passed through unchanged
     * and is not defaulted.
     */
    override fun trackPriceCheckFromFrontDoorClicked(vertical: String) =
        trackPriceCheck(
            eventValue = PriceCheckEventValue.FRONTDOOR,
            eventName = PriceCheckEventName.OPEN,
            eventType = LannenexEventType.ACTION,
            vertical = vertical,
            pageType = "frontdoor"
        )

    override fun trackPriceCheckFromProfileFeaturesClicked() =
        trackPriceCheck(
            eventValue = PriceCheckEventValue.PROFILE,
            eventName = PriceCheckEventName.OPEN,
            eventType = LannenexEventType.ACTION,
            vertical = Vertical.PROFILE.trackingName,
            pageType = "profile"
        )

    override fun trackPriceCheckImageUploadStarted() =
        trackPriceCheck(
            eventValue = null,
            eventName = PriceCheckEventName.UPLOAD,
            eventType = LannenexEventType.ACTION,
            vertical = Vertical.PRICE_CHECK.trackingName,
            pageType = "frontdoor"
        )

    /**
     * Shares FEATURE_INTRODUCTION with the announcement event and differs from it only by the name
     * OPEN instead of PROMOTE.
     */
    override fun trackPriceCheckOnboardingGetStartedCtaClicked() =
        trackPriceCheck(
            eventValue = PriceCheckEventValue.FEATURE_INTRODUCTION,
            eventName = PriceCheckEventName.OPEN,
            eventType = LannenexEventType.ACTION,
            vertical = null,
            pageType = null
        )

    /**
     * The only VIEW event. Its page type reuses EVENT_OBJECT, so it reports page "pricecheck"
     * under the flights vertical.
     */
    override fun trackPriceCheckPageResultImpression() =
        trackPriceCheck(
            eventValue = null,
            eventName = PriceCheckEventName.SHOW,
            eventType = LannenexEventType.VIEW,
            vertical = Vertical.FLIGHTS.trackingName,
            pageType = EVENT_OBJECT
        )

    /**
     * Polling complete and polling started differ only in their event name.
     */
    override fun trackPriceCheckPollingComplete() =
        trackPriceCheck(
            eventValue = null,
            eventName = PriceCheckEventName.POLLING_COMPLETE,
            eventType = LannenexEventType.ACTION,
            vertical = Vertical.PRICE_CHECK.trackingName,
            pageType = "results"
        )

    override fun trackPriceCheckPollingStarted() =
        trackPriceCheck(
            eventValue = null,
            eventName = PriceCheckEventName.POLLING_STARTED,
            eventType = LannenexEventType.ACTION,
            vertical = Vertical.PRICE_CHECK.trackingName,
            pageType = "results"
        )

    override fun trackPriceCheckSeeAllFlightsClicked() =
        trackPriceCheck(
            eventValue = PriceCheckEventValue.SEE_ALL_FLIGHTS,
            eventName = PriceCheckEventName.UPSELL,
            eventType = LannenexEventType.ACTION,
            vertical = Vertical.PRICE_CHECK.trackingName,
            pageType = "results"
        )

    override fun trackPriceCheckSetPriceAlertClicked() =
        trackPriceCheck(
            eventValue = PriceCheckEventValue.PRICE_ALERT,
            eventName = PriceCheckEventName.UPSELL,
            eventType = LannenexEventType.ACTION,
            vertical = Vertical.PRICE_CHECK.trackingName,
            pageType = "results"
        )

    /**
     * Shares the name OPEN with the front-door and profile events; only the SHARE value and the
     * unknown vertical and page type tell it apart.
     */
    override fun trackPriceCheckShareScreenshotWithKayakShared() =
        trackPriceCheck(
            eventValue = PriceCheckEventValue.SHARE,
            eventName = PriceCheckEventName.OPEN,
            eventType = LannenexEventType.ACTION,
            vertical = null,
            pageType = null
        )

    /**
     * Fills in defaults for missing reference fields and then sends a single event built from the
     * arguments.
     */
    private fun trackPriceCheck(
        eventValue: PriceCheckEventValue?,
        eventName: PriceCheckEventName,
        eventType: LannenexEventType,
        vertical: String?,
        pageType: String?
    ) {

        // Null inputs fall back here, so a call with vertical = null and pageType = null yields
        // the unknown tracking name and "unknown".
        val eventReference = LannenexEventReference(
            vertical = vertical ?: Vertical.UNKNOWN.trackingName,
            pageType = pageType ?: "unknown"
        )

        // The domain is read from the settings at send time, so a changed domain shows up in the
        // next event.
        val eventContext = LannenexEventContext(
            reference = eventReference,
            domain = applicationSettings.domain,
            client = lannenexTracker.createContextClient()
        )

        val payload = LannenexPriceCheckPayload(
            eventObject = EVENT_OBJECT,
            eventValue = eventValue
        )

        // The event name is the enum's json string, and the timestamp is taken when the event is
        // built, not when the action happened.
        LannenexEvent(
            type = eventType,
            name = eventName.json,
            payload = payload,
            context = eventContext,
            timestamp = ZonedDateTime.now()
        ).let(lannenexTracker::trackEvent)
    }

    companion object {
        /**
         * Used both as the payload's eventObject and as the page type of the result impression.
         */
        private const val EVENT_OBJECT = "pricecheck"
    }
}
