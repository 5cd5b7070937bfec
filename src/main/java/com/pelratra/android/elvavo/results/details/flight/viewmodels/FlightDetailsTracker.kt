/*
 * Routes flight details screen events to a set of injected trackers and builds the after-click
 * feedback events itself. The public methods mostly pass their arguments straight to one tracker;
 * the ones that take a target result id first drop the call and log an error when that id is null.
 * The feedback methods (experience, still looking, price alert, toast) turn a fixed object name
 * into a payload and go through one of two private helpers. Those helpers read the current UTC
 * time and a freshly built context on every call, then hand a single event to the Lannenex
 * tracker.
 */
package com.pelratra.android.elvavo.results.details.flight.viewmodels

import apprating.AppRatingCondition
import apprating.AppRatingConditionTracker
import app.datetime.DateTimeProvider
import app.settings.ApplicationSettings
import app.tracking.snapshot.ResultsSnapshotTracker
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.details.flight.data.hbo.HboImpressionTracker
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.FlightProvider
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsErrorTracker
import com.pelratra.android.elvavo.results.details.flight.FlightDetailTrackingContext
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import explore.search.ProviderClickEventTracker
import explore.search.SearchDetailsTracker
import explore.search.LannenexSearchTracker
import screenshot.ScreenshotTracker
import tracking.FlightTrackingDataBuilder
import tracking.lannenex.LannenexTracker
import java.util.UUID

/**
 * Forwards flight details screen events to the individual trackers. The after-click feedback
 * methods build their Lannenex events here, each with a fresh timestamp and context.
 */
class FlightDetailsTracker(
    private val hboImpressionTracker: HboImpressionTracker,
    private val lannenexResultsSnapshotTracker: ResultsSnapshotTracker,
    private val lannenexSearchTracker: LannenexSearchTracker,
    private val lannenexProviderClickEventTracker: ProviderClickEventTracker,
    private val lannenexSearchDetailsTracker: SearchDetailsTracker,
    private val appRatingConditionTracker: AppRatingConditionTracker,
    private val flightResultDetailsTracker: FlightDetailsErrorTracker,
    private val performanceTracker: FlightSearchPerformanceTracker,
    private val lannenexScreenshotTracker: ScreenshotTracker,
    private val lannenexTracker: LannenexTracker,
    private val timeProvider: DateTimeProvider,
    private val applicationSettings: ApplicationSettings,
) {

    /**
     * A null target id is logged as an error and nothing is tracked; the result position may still
     * be null and is passed on as is.
     */
    fun trackFlightsDetailsFares(targetResultId: String?, lannenexResultPosition: Int?) {
        val id = targetResultId ?: run {
            com.pelratra.android.core.util.Logger.error(null, TARGET_NULL)
            return
        }
        lannenexSearchDetailsTracker.trackFlightsDetailsFares(id, lannenexResultPosition)
    }

    /**
     * Suspends for as long as the impression tracker does; a null URL is forwarded unchanged.
     */
    suspend fun trackHboImpression(impressionPathUrl: String?) {
        hboImpressionTracker.trackHboImpression(impressionPathUrl)
    }

    /**
     * Uses the same null-target guard as the fares method, and the expand flag goes through
     * unchanged.
     */
    fun trackFlightsDetailsExpandRates(targetResultId: String?, lannenexResultPosition: Int?, expand: Boolean) {
        val id = targetResultId ?: run {
            com.pelratra.android.core.util.Logger.error(null, TARGET_NULL)
            return
        }
        lannenexSearchDetailsTracker.trackFlightsDetailsExpandRates(id, lannenexResultPosition, expand)
    }

    /**
     * Both branches track a page view for the same search id, but only the whisky branch also
     * records a flights app-rating condition.
     */
    fun trackWhiskyPageView(
        provider: FlightProvider,
        searchId: String,
    ) {
        // whisky flights have a different path to track than regular flights
        if (provider.isWhisky) {
            lannenexSearchTracker.trackFlightsWhiskyPageView(searchId)
            appRatingConditionTracker.triggerUserCondition(AppRatingCondition.STARTED_WHISKY_BOOKING, Vertical.FLIGHTS)
        } else {
            lannenexSearchTracker.trackFlightsProviderPageView(searchId)
        }
    }

    fun trackChangedPageView(
        searchId: String?,
        callerActivityInfo: LannenexActivityInfo?,
        targetResultId: String?,
        lannenexResultPosition: Int?,
    ) {
        // The guard returns before either call, so a null target id suppresses the page view as
        // well, even when the search id is present; a null search id is still passed on.
        val id = targetResultId ?: run {
            com.pelratra.android.core.util.Logger.error(null, TARGET_NULL)
            return
        }
        lannenexSearchTracker.trackFlightsResultDetailsPageView(searchId)
        lannenexSearchDetailsTracker.trackFlightsDetails(id, lannenexResultPosition, callerActivityInfo)
    }

    /**
     * Uses the same null-target guard; the index is forwarded as given and may be null.
     */
    fun trackFlightProviderClickEventDetailPageView(targetResultId: String?, lannenexIndex: Int?) {
        val id = targetResultId ?: run {
            com.pelratra.android.core.util.Logger.error(null, TARGET_NULL)
            return
        }
        lannenexProviderClickEventTracker.trackFlightProviderClickEventDetailPageView(id, lannenexIndex)
    }

    fun trackUnsuccessfulResponse(trackingContext: FlightDetailTrackingContext) {
        flightResultDetailsTracker.trackUnsuccessfulResponse(trackingContext)
    }

    /**
     * Sends a snapshot only when the index is non-null, the response has at least one provider,
     * and the search state exists and reports itself safe; in any other case it returns silently,
     * and a null result id is passed through.
     */
    fun trackResultsSnapshot(searchState: FlightSearchState?, index: Int?, resultId: String?, response: FlightDetailsResponse) {
        if (index == null) {
            return
        }
        response.providers?.takeIf { it.isNotEmpty() }?.let {
            if (searchState != null && searchState.isSearchSafe()) {
                // The with block brings the builder's extension into scope, and apply makes the
                // returned tracking data the receiver, so the arguments below are its properties.
                with(FlightTrackingDataBuilder) { searchState.getTrackingDataForFlightDetails(it, response, index, resultId) }.apply {
                    // The last argument is the fare family of the first result's first price option. It is
                    // null whenever any step of that chain yields null, and the snapshot is still
                    // sent.
                    lannenexResultsSnapshotTracker.trackResultsSnapshot(
                        results,
                        ads,
                        availableFilters,
                        sort,
                        filtersApplied,
                        "details",
                        Vertical.FLIGHTS,
                        pageOptionsUnrolled,
                        results.firstOrNull()?.priceOptions?.firstOrNull()?.fareFamily,
                    )
                }
            }
        }
    }

    /**
     * Suspends until the performance tracker has recorded the search start with the given origin.
     */
    suspend fun trackSearchInitiated(trackingSearchId: UUID, auto: SearchOrigin) {
        performanceTracker.trackSearchInitiated(trackingSearchId, auto)
    }

    fun trackScreenshotTaken(info: LannenexActivityInfo) {
        lannenexScreenshotTracker.trackScreenshotTaken(info)
    }

    /**
     * The payload's object name comes from the close type, so each close source reports its own
     * object.
     */
    internal fun closeAfterClickToast(afterClickSource: AfterClickCloseType) {
        trackClickWithContext(
            LannenexObjectValuePayload(afterClickSource.closingTrackingObject),
        )
    }

    /**
     * Sends a click whose payload carries only an object name and no value, as do the
     * positive-experience and still-looking methods.
     */
    fun negativeExperience() {
        trackClickWithContext(
            LannenexObjectValuePayload(
                "negative_experience",
            ),
        )
    }

    fun positiveExperience() {
        trackClickWithContext(
            LannenexObjectValuePayload(
                "positive_experience",
            ),
        )
    }

    /**
     * Unlike the other feedback methods, this reports an impression, not a click.
     */
    fun seeAfterClickToast() {
        trackImpressionWithContext(
            LannenexObjectValuePayload(
                "after_click_toaster",
            ),
        )
    }

    fun stillLooking() {
        trackClickWithContext(
            LannenexObjectValuePayload(
                "still_looking",
            ),
        )
    }

    /**
     * This method and the one below share the object name and differ only in the "on" or "off"
     * value.
     */
    fun turnOnPriceAlert() {
        trackClickWithContext(
            LannenexObjectValuePayload(
                "after_click_price_alert",
                "on",
            ),
        )
    }

    fun turnOffPriceAlert() {
        trackClickWithContext(
            LannenexObjectValuePayload(
                "after_click_price_alert",
                "off",
            ),
        )
    }

    /**
     * The time and the context are taken again for each event, so each click carries the moment of
     * its own call; the event is an ACTION named "click".
     */
    private fun trackClickWithContext(payload: LannenexObjectValuePayload) {
        val time = timeProvider.currentUtcZonedDateTime()
        val context = buildContext()
        lannenexTracker.trackEvent(
            LannenexEvent(
                LannenexEventType.ACTION,
                "click",
                payload,
                context,
                time,
            ),
        )
    }

    /**
     * Same steps as the click helper, but the event is an EVENT named "impression".
     */
    private fun trackImpressionWithContext(payload: LannenexObjectValuePayload) {
        val time = timeProvider.currentUtcZonedDateTime()
        val context = buildContext()
        lannenexTracker.trackEvent(
            LannenexEvent(
                LannenexEventType.EVENT,
                "impression",
                payload,
                context,
                time,
            ),
        )
    }

    /**
     * The reference pairs the flights vertical's tracking name with the "details" page, the same
     * page name the snapshot uses; a new client context is created for every event.
     */
    private fun buildContext() = LannenexEventContext(
        LannenexEventReference(Vertical.FLIGHTS.trackingName, "details"),
        applicationSettings.domain,
        lannenexTracker.createContextClient(),
    )
}

/**
 * Error message logged by each method whose target result id turns out to be null.
 */
private const val TARGET_NULL = "targetResultId is null"
