/*
 * Every public method calls either trackView or trackSort. Both funnel into the private track,
 * which builds an event whose reference holds only a vertical and a page type. The search or
 * request id goes into the context's id field, not the payload. Verticals here are plain strings
 * from the companion, not the Vertical enum used by the other trackers.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import explore.search.LannenexSearchTracker
import java.time.ZonedDateTime
import tracking.lannenex.LannenexTracker

/**
 * Sends results page views (a VIEW on the vertical's results, details, provider or checkout page)
 * and sort changes (an ACTION "sort" with the sort's object and value) under the search's id.
 */
class LannenexSearchTrackerImpl(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : LannenexSearchTracker {

    /**
     * Flight page views differ only in the PageTypes constant, which serves as both the event name
     * and the page type.
     */
    override fun trackFlightsResultsPageView(searchId: String?) = trackView(VERTICAL_FLIGHTS, PageTypes.PAGE_TYPE_RESULTS, searchId)

    override fun trackFlightsResultDetailsPageView(searchId: String?) = trackView(VERTICAL_FLIGHTS, PageTypes.PAGE_TYPE_DETAILS, searchId)

    override fun trackFlightsProviderPageView(searchId: String?) = trackView(VERTICAL_FLIGHTS, PageTypes.PAGE_TYPE_PROVIDER_PAGE, searchId)

    /**
     * Like the other flight views, the whisky page is filed under the flights vertical and keyed
     * by the search id.
     */
    override fun trackFlightsWhiskyPageView(searchId: String?) = trackView(VERTICAL_FLIGHTS, PageTypes.PAGE_TYPE_WHISKY, searchId)

    /**
     * The request id is passed in the searchId slot, so it ends up as the context id just as a
     * search id does for views.
     */
    override fun trackFlightsResultsPageSortingChangeEvent(requestId: String?, eventObject: String?, eventValue: String?) =
        trackSort(VERTICAL_FLIGHTS, requestId, eventObject, eventValue)

    override fun trackHotelsMapView(searchId: String?) = trackView(VERTICAL_HOTELS, PageTypes.PAGE_TYPE_MAP_VIEW, searchId)

    override fun trackHotelsResultsPageSortingChangeEvent(requestId: String?, eventObject: String?, eventValue: String?) =
        trackSort(VERTICAL_HOTELS, requestId, eventObject, eventValue)

    override fun trackCarsResultsPageView(searchId: String?) = trackView(VERTICAL_CARS, PageTypes.PAGE_TYPE_RESULTS, searchId)

    override fun trackCarsResultsPageSortingChangeEvent(requestId: String?, eventObject: String?, eventValue: String?) =
        trackSort(VERTICAL_CARS, requestId, eventObject, eventValue)

    /**
     * Packages and symetor views pass no id, so their context id is null.
     */
    override fun trackPackagesResultsPageView() = trackView(VERTICAL_PACKAGES, PageTypes.PAGE_TYPE_RESULTS, null)

    override fun trackSymeTorResultsPageView() = trackView(VERTICAL_SYMETOR, PageTypes.PAGE_TYPE_RESULTS, null)

    /**
     * pageType is passed twice, as the event name and as the reference's page type; a flights
     * results view therefore has the same name and page type.
     */
    private fun trackView(vertical: String, pageType: String, searchId: String?) {
        // Views carry an empty LannenexObjectValuePayload built with no arguments.
        track(LannenexEventType.VIEW, pageType, vertical, pageType, searchId, LannenexObjectValuePayload())
    }

    /**
     * Sort changes are always filed under the results page type, whatever the vertical.
     */
    private fun trackSort(vertical: String, requestId: String?, eventObject: String?, eventValue: String?) {
        track(
            LannenexEventType.ACTION, EVENT_NAME_SORT, vertical, PageTypes.PAGE_TYPE_RESULTS, requestId,
            LannenexObjectValuePayload(eventObject, eventValue),
        )
    }

    private fun track(
        type: LannenexEventType,
        name: String,
        vertical: String,
        pageType: String,
        searchId: String?,
        payload: LannenexObjectValuePayload,
    ) {
        // Unlike the page-based trackers, this reference sets no subtype or uri; only vertical and
        // page type are given.
        tracker.trackEvent(
            LannenexEvent(
                type = type,
                name = name,
                payload = payload,
                context = LannenexEventContext(
                    reference = LannenexEventReference(vertical = vertical, pageType = pageType),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient(),
                    id = searchId,
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    private companion object {
        /**
         * EVENT_NAME_SORT is only used for sort actions; view events take their name from the page
         * type instead.
         */
        const val EVENT_NAME_SORT = "sort"
        const val VERTICAL_FLIGHTS = "flights"
        const val VERTICAL_HOTELS = "hotels"
        const val VERTICAL_CARS = "cars"
        const val VERTICAL_PACKAGES = "packages"
        const val VERTICAL_SYMETOR = "symetor"
    }
}
