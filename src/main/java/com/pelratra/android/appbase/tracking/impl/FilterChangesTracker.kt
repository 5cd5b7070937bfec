/*
 * Turns filter interactions for cars, flights and hotels into filter events and no-or-low-results
 * click events, sent through LannenexTracker. Public overrides pick a vertical. They then either
 * map typed change objects through the overloaded toPayloadChange or build a single type/value
 * payload. Both routes go into trackFilterChanges, which builds one context and sends one event
 * per payload. The no-or-low-results overrides go through trackNoOrLowResultsClicks instead, which
 * tells resetting one filter apart from clearing all. No state is held, and the domain is read
 * from ApplicationSettings on each call.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexFilterChangesPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexNoOrLowResultsPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexNoOrLowResultsPayloadEventValue
import explore.search.FilterTracking
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Concrete implementation of the [FilterTracking] interface.
 */
class FilterChangesTracker(private val lannenexTracker: LannenexTracker, private val applicationSettings: ApplicationSettings) : FilterTracking {

    /**
     * Car changes add a different-drop-off key to the common type, value, action and context
     * fields; a null action or differentDropOff becomes null in the payload.
     */
    private fun toPayloadChange(change: FilterTracking.CarsFilterChange) = LannenexFilterChangesPayload(
        type = change.filter.trackingKey,
        value = change.value,
        action = change.action?.trackingKey,
        context = change.context,
        differentDropOff = change.differentDropOff?.trackingKey
    )

    /**
     * Hotel changes add the hid, bid and nhid values, passed through unchanged.
     */
    private fun toPayloadChange(change: FilterTracking.HotelsFilterChange) = LannenexFilterChangesPayload(
        type = change.filter.trackingKey,
        value = change.value,
        action = change.action?.trackingKey,
        context = change.context,
        hid = change.hid,
        bid = change.bid,
        nhid = change.nhid
    )

    /**
     * Flight changes carry only the common fields.
     */
    private fun toPayloadChange(change: FilterTracking.FlightsFilterChange) = LannenexFilterChangesPayload(
        type = change.filter.trackingKey,
        value = change.value,
        action = change.action?.trackingKey,
        context = change.context
    )

    /**
     * pageType defaults to "results"; only trackHotelDetailsPriceModeChange passes "details".
     * searchId is non-null from the *FilterChanges overrides but may be null from the others.
     */
    private fun trackFilterChanges(searchId: String?, vertical: Vertical, payloads: List<LannenexFilterChangesPayload>, pageType: String = "results") {
        // The context is built once per call, so every event from one call shares the same
        // searchId and client.
        val context = LannenexEventContext(
            reference = LannenexEventReference(vertical = vertical.trackingName, pageType = pageType),
            domain = applicationSettings.domain,
            client = lannenexTracker.createContextClient(),
            id = searchId
        )

        // Each payload becomes its own EVENT named "filters" with its own timestamp; an empty
        // change list sends nothing.
        payloads.forEach {
            lannenexTracker.trackEvent(
                event = LannenexEvent(type = LannenexEventType.EVENT, name = EVENT_NAME_FILTERS, payload = it, context = context, timestamp = ZonedDateTime.now())
            )
        }
    }

    /**
     * Unlike filter-change events, this context has no search id. isIndividual picks INDIVIDUAL
     * and keeps filter; otherwise CLEAR_ALL is sent and filter is dropped even if given. For
     * example, (CARS, false) gives CLEAR_ALL with a null filter.
     */
    private fun trackNoOrLowResultsClicks(vertical: Vertical, isIndividual: Boolean, filter: String? = null) {
        val context = LannenexEventContext(
            reference = LannenexEventReference(vertical = vertical.trackingName, pageType = "results"),
            domain = applicationSettings.domain,
            client = lannenexTracker.createContextClient()
        )

        with(lannenexTracker) {
            trackEvent(
                event = LannenexEvent(
                    type = LannenexEventType.ACTION,
                    name = EVENT_NAME_CLICK,
                    payload = LannenexNoOrLowResultsPayload(
                        eventValue = if (isIndividual) LannenexNoOrLowResultsPayloadEventValue.INDIVIDUAL else LannenexNoOrLowResultsPayloadEventValue.CLEAR_ALL,
                        filter = if (isIndividual) filter else null
                    ),
                    context = context,
                    timestamp = ZonedDateTime.now()
                )
            )
        }
    }

    /**
     * Expand, collapse and reset reuse the filter-change event. The filter's key is the type and
     * the change's key is the value, with no action or context.
     */
    override fun trackCarsExpandCollapseReset(searchId: String?, filter: FilterTracking.FilterKind, change: FilterTracking.FilterChangeValue) {
        trackFilterChanges(searchId, Vertical.CARS, listOf(LannenexFilterChangesPayload(type = filter.trackingKey, value = change.trackingKey)))
    }

    override fun trackCarsFilterChanges(searchId: String, changes: List<FilterTracking.CarsFilterChange>) {
        trackFilterChanges(searchId, Vertical.CARS, changes.map(::toPayloadChange))
    }

    /**
     * A price-mode switch is recorded as a filter change typed with the PRICE_TYPE key of the
     * vertical's own enum. That is FilterKind for cars, FilterType for flights and FilterEventType
     * for hotels.
     */
    override fun trackCarsPriceModeChange(searchId: String?, priceMode: FilterTracking.CarsPriceMode) {
        trackFilterChanges(searchId, Vertical.CARS, listOf(LannenexFilterChangesPayload(type = FilterTracking.FilterKind.PRICE_TYPE.trackingKey, value = priceMode.trackingKey)))
    }

    override fun trackFlightsExpandCollapseReset(searchId: String?, filter: FilterTracking.FilterType, change: FilterTracking.FilterChangeValue) {
        trackFilterChanges(searchId, Vertical.FLIGHTS, listOf(LannenexFilterChangesPayload(type = filter.trackingKey, value = change.trackingKey)))
    }

    override fun trackFlightsFilterChanges(searchId: String, changes: List<FilterTracking.FlightsFilterChange>) {
        trackFilterChanges(searchId, Vertical.FLIGHTS, changes.map(::toPayloadChange))
    }

    override fun trackFlightsPriceModeChange(searchId: String?, priceMode: FilterTracking.FlightsPriceMode) {
        trackFilterChanges(searchId, Vertical.FLIGHTS, listOf(LannenexFilterChangesPayload(type = FilterTracking.FilterType.PRICE_TYPE.trackingKey, value = priceMode.trackingKey)))
    }

    override fun trackHotelDetailsPriceModeChange(searchId: String?, priceMode: FilterTracking.PriceModeOption) {
        // Sends the same payload as trackHotelsPriceModeChange, but under the "details" page
        // instead of "results".
        trackFilterChanges(
            searchId = searchId,
            vertical = Vertical.HOTELS,
            payloads = listOf(LannenexFilterChangesPayload(type = FilterTracking.FilterEventType.PRICE_TYPE.trackingKey, value = priceMode.trackingKey)),
            pageType = "details"
        )
    }

    override fun trackHotelsExpandCollapseReset(searchId: String?, filter: FilterTracking.FilterEventType, change: FilterTracking.FilterChangeValue) {
        trackFilterChanges(searchId, Vertical.HOTELS, listOf(LannenexFilterChangesPayload(type = filter.trackingKey, value = change.trackingKey)))
    }

    override fun trackHotelsFilterChanges(searchId: String, changes: List<FilterTracking.HotelsFilterChange>) {
        trackFilterChanges(searchId, Vertical.HOTELS, changes.map(::toPayloadChange))
    }

    override fun trackHotelsPriceModeChange(searchId: String?, priceMode: FilterTracking.PriceModeOption) {
        trackFilterChanges(searchId, Vertical.HOTELS, listOf(LannenexFilterChangesPayload(type = FilterTracking.FilterEventType.PRICE_TYPE.trackingKey, value = priceMode.trackingKey)))
    }

    /**
     * Clear-all variants pass no filter, so the payload's filter is null.
     */
    override fun trackNoOrLowResultsCarsClearAll() {
        trackNoOrLowResultsClicks(Vertical.CARS, false)
    }

    override fun trackNoOrLowResultsFlightsClearAll() {
        trackNoOrLowResultsClicks(Vertical.FLIGHTS, false)
    }

    /**
     * Individual resets send the filter's trackingKey as the payload filter.
     */
    override fun trackNoOrLowResultsIndividualCarsFilterReset(filter: FilterTracking.FilterKind) {
        trackNoOrLowResultsClicks(Vertical.CARS, true, filter.trackingKey)
    }

    override fun trackNoOrLowResultsIndividualFlightsFilterReset(filter: FilterTracking.FilterType) {
        trackNoOrLowResultsClicks(Vertical.FLIGHTS, true, filter.trackingKey)
    }

    /**
     * Stays resets and clear-all are tracked under the HOTELS vertical.
     */
    override fun trackNoOrLowResultsIndividualStaysFilterReset(filter: FilterTracking.FilterEventType) {
        trackNoOrLowResultsClicks(Vertical.HOTELS, true, filter.trackingKey)
    }

    override fun trackNoOrLowResultsStaysClearAll() {
        trackNoOrLowResultsClicks(Vertical.HOTELS, false)
    }

    companion object {
        /**
         * EVENT_NAME_FILTERS names every filter-change event, and EVENT_NAME_CLICK names the
         * no-or-low-results action.
         */
        private const val EVENT_NAME_FILTERS = "filters"
        private const val EVENT_NAME_CLICK = "click"
    }
}
