/*
 * Turns smarty suggestion and input interactions into Lannenex events named "smarty" and sends
 * them through LannenexTracker. LannenexSmartyBundle reads the context and payload fields from the
 * caller's Bundle, and its setters derive bundles marked as origin or destination, or carrying a
 * form page type. History methods layer on each other: the car and flight variants add the page
 * type and delegate to trackHistoryEvent, which calls trackSmartyEvent once per event. The class
 * holds no mutable state of its own.
 */
package com.pelratra.android.appbase.tracking.impl

import android.os.Bundle
import app.settings.ApplicationSettings
import app.smarty.lannenex.LannenexSmartyBundle
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.SmartyInputTrackingData
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexSmartyInputPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexSmartyPayload
import explore.search.SmartyData
import explore.search.SmartyTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Builds Lannenex events for smarty interactions. Context and most payload fields are read from the
 * caller's Bundle through LannenexSmartyBundle, so the bundle must carry those values.
 */
class SmartyLannenexTracker(
    private val lannenexTracker: LannenexTracker,
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val applicationSettings: ApplicationSettings
) : SmartyTracker {

    /**
     * Context and payload are both read from the same bundle, so the vertical and page in the
     * reference match the event object and component id in the payload.
     */
    override fun trackSmartyEvent(bundle: Bundle, smartyData: SmartyData) {
        val context = createContext(bundle)
        val payload = createPayload(bundle, smartyData)
        val event = createEvent(context, payload)

        lannenexTracker.trackEvent(event)
    }

    /**
     * Input events carry no SmartyData; the payload holds the bundle's pre-filled location and its
     * type instead.
     */
    override fun trackSmartyInputEvent(bundle: Bundle) {
        val context = createContext(bundle)
        val payload = createInputPayload(bundle)
        val event = createEvent(context, payload)

        lannenexTracker.trackEvent(event)
    }

    /**
     * Sends two events from one bundle, origin first and then destination. Each event uses the
     * bundle returned by the matching LannenexSmartyBundle setter, paired with its own SmartyData.
     */
    override fun trackHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData
    ) {
        val originBundle = lannenexSmartyBundle.setEventAsOrigin(bundle)
        val destinationBundle = lannenexSmartyBundle.setEventAsDestination(bundle)

        trackSmartyEvent(originBundle, originSmartyData)
        trackSmartyEvent(destinationBundle, destinationSmartyData)
    }

    /**
     * Behaves the same as the flight variant: both set the form page type on the bundle before
     * taking the two-event history path.
     */
    override fun trackCarHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData,
        pageType: String
    ) {
        val bundleWithPageType = lannenexSmartyBundle.setFormPageType(bundle, pageType)
        trackHistoryEvent(bundleWithPageType, originSmartyData, destinationSmartyData)
    }

    override fun trackFlightHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData,
        pageType: String
    ) {
        val bundleWithPageType = lannenexSmartyBundle.setFormPageType(bundle, pageType)
        trackHistoryEvent(bundleWithPageType, originSmartyData, destinationSmartyData)
    }

    /**
     * Sends only a destination event; no origin event is produced.
     */
    override fun trackHistoryEvent(bundle: Bundle, smartyData: SmartyData) {
        trackSmartyEvent(lannenexSmartyBundle.setEventAsDestination(bundle), smartyData)
    }

    /**
     * Sets the form page type, then sends one event through the single-data trackHistoryEvent
     * above.
     */
    override fun trackCarHistoryEvent(bundle: Bundle, originSmartyData: SmartyData, pageType: String) {
        val bundleWithPageType = lannenexSmartyBundle.setFormPageType(bundle, pageType)
        trackHistoryEvent(bundleWithPageType, originSmartyData)
    }

    /**
     * vertical is dereferenced without a null check, so getVertical must return a value for this
     * bundle. Sub-page type and view URI are passed positionally to the reference after vertical
     * and page type.
     */
    private fun createContext(bundle: Bundle): LannenexEventContext {
        val vertical = lannenexSmartyBundle.getVertical(bundle)
        val pageType = lannenexSmartyBundle.getPageType(bundle)
        val subPageType = lannenexSmartyBundle.getSubPageType(bundle)
        val viewUri = lannenexSmartyBundle.getViewUri(bundle)

        return LannenexEventContext(
            LannenexEventReference(vertical.trackingName, pageType, subPageType, viewUri),
            applicationSettings.domain,
            lannenexTracker.createContextClient()
        )
    }

    /**
     * Every smarty event, whether suggestion, input or history, has type EVENT and the same name,
     * with the timestamp taken when the event is built.
     */
    private fun createEvent(eventContext: LannenexEventContext, payload: LannenexPayload): LannenexEvent {
        return LannenexEvent(
            type = LannenexEventType.EVENT,
            name = LANNENEX_SMARTY_EVENT_NAME,
            payload = payload,
            context = eventContext,
            timestamp = ZonedDateTime.now()
        )
    }

    /**
     * A missing event object yields a null object name rather than an exception, while custom's
     * trackingName is read without a null check.
     */
    private fun createPayload(originalBundle: Bundle, smartyData: SmartyData): LannenexSmartyPayload {
        val eventObject = lannenexSmartyBundle.getEventObject(originalBundle)
        val componentId = lannenexSmartyBundle.getComponentId(originalBundle)
        val searchFormType = lannenexSmartyBundle.getSearchFormType(originalBundle)
        // positions are reported 1-based
        val rank = smartyData.pos?.plus(1)

        return LannenexSmartyPayload(
            eventObject?.trackingName,
            text = smartyData.text,
            rank = rank,
            locType = smartyData.locType,
            includeNearby = smartyData.includeNearby,
            locId = smartyData.locId,
            indexId = smartyData.indexId,
            custom = smartyData.custom.trackingName,
            componentId = componentId,
            searchFormType = searchFormType
        )
    }

    /**
     * Uses the same event object and component id lookups as createPayload, plus the pre-filled
     * location and its type wrapped in SmartyInputTrackingData.
     */
    private fun createInputPayload(originalBundle: Bundle): LannenexSmartyInputPayload {
        val eventObject = lannenexSmartyBundle.getEventObject(originalBundle)
        val componentId = lannenexSmartyBundle.getComponentId(originalBundle)
        val trackingData = SmartyInputTrackingData(
            lannenexSmartyBundle.getPreFilledLocation(originalBundle),
            lannenexSmartyBundle.getPreFilledLocationType(originalBundle)
        )

        return LannenexSmartyInputPayload(
            eventObject?.trackingName,
            trackingData = trackingData,
            componentId = componentId
        )
    }

    companion object {
        private const val LANNENEX_SMARTY_EVENT_NAME = "smarty"
    }
}
