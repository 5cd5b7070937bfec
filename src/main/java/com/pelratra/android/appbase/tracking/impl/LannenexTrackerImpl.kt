/*
 * Every public method calls the private track with an event name and an optional target. track
 * places the event on the splash vertical's splash page type and sets the target as the
 * reference's third field, then sends it as an EVENT type with no payload. The prelaunch event is
 * the only one with a null target; each launch method supplies a fixed string or a PageTypes
 * constant.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import java.time.ZonedDateTime
import tracking.lannenex.LannenexTracker

/**
 * Sends the splash screen's launch events: "prelaunch" when the splash starts, then "launch" with
 * the screen it opened as the page subtype.
 */
class LannenexTrackerImpl(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : explore.search.LannenexTracker {

    /**
     * A null target leaves the reference's third field empty for prelaunch.
     */
    override fun trackPreLaunch() = track(EVENT_PRE_LAUNCH, null)

    override fun trackDeepLinkLaunch() = track(EVENT_LAUNCH, "deeplink")

    override fun trackUnrecognizedDeepLinkLaunch() = track(EVENT_LAUNCH, "unrecognized-deeplink")

    override fun trackFlightTrackerDetailsLaunch() = track(EVENT_LAUNCH, "flighttracker-details")

    override fun trackFlightTrackerSearchLaunch() = track(EVENT_LAUNCH, "flighttracker-search")

    /**
     * Price alert and front door launches take their targets from PageTypes constants; the other
     * targets are string literals written here.
     */
    override fun trackPriceAlertLaunch() = track(EVENT_LAUNCH, PageTypes.PAGE_TYPE_PRICE_ALERT)

    override fun trackPriceCheckLaunch() = track(EVENT_LAUNCH, "pricecheck")

    override fun trackSearchFrontDoorLaunch() = track(EVENT_LAUNCH, PageTypes.PAGE_TYPE_FRONT_DOOR)

    override fun trackTripDetailsLaunch() = track(EVENT_LAUNCH, "trip-details")

    override fun trackTripSummariesLaunch() = track(EVENT_LAUNCH, "trips")

    /**
     * Vertical and page type are fixed to splash, so only name and target vary between launch
     * events.
     */
    private fun track(name: String, target: String?) {
        val reference = LannenexEventReference(
            Vertical.SPLASH.trackingName,
            PageTypes.PAGE_TYPE_SPLASH,
            target,
        )
        // A fresh context client is requested from the tracker on each call.
        val context = LannenexEventContext(reference, applicationSettings.domain, tracker.createContextClient())
        // The payload is null; all distinguishing data sits in the reference.
        tracker.trackEvent(LannenexEvent(LannenexEventType.EVENT, name, null, context, ZonedDateTime.now()))
    }

    private companion object {
        const val EVENT_PRE_LAUNCH = "prelaunch"
        const val EVENT_LAUNCH = "launch"
    }
}
