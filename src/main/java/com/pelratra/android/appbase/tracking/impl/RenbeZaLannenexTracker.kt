/*
 * Maps stay-detail screen interactions from the RenbeZaTracker interface onto Lannenex events sent
 * through LannenexTracker. Each public method picks a payload type and an object name from the
 * companion constants and hands them to the private trackEvent. trackEvent wraps the payload with
 * the HOTELS vertical, the "results" page type, the application domain, the tracker's client and
 * the current time. Impressions come in pairs: a plain impression is sent on every call, and a
 * long impression is sent only when the reported time reaches a per-section threshold. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexFilterSelectionPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexImpressionPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.core.lannenex.model.payload.LannenexPageScrollPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexPageSelectionTypePayload
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import explore.search.RenbeZaTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class RenbeZaLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker
) : RenbeZaTracker {

    /**
     * Sends an ACTION impression for the overview section on every call, with no threshold or
     * de-duplication, so repeated calls produce repeated events.
     */
    override fun trackOverviewImpression(stayID: String?) {
        trackEvent(
            LannenexImpressionPayload(stayID, STAYS_DETAIL_OVERVIEW_OBJECT),
            STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Drops the event when time is below the threshold. With the overview threshold of 2000, a
     * time of 1999 sends nothing and 2000 sends one event carrying the object name, the stay id
     * and that time.
     */
    override fun trackOverviewLongImpression(time: Long, stayID: String?) {
        if (time >= LONG_IMPRESSION_THRESHOLD_OVERVIEW) {
            trackEvent(
                LannenexImpressionPayload(STAYS_DETAIL_OVERVIEW_OBJECT, stayID, time),
                STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
            )
        }
    }

    override fun trackAmenitiesImpression(stayID: String?) {
        trackEvent(
            LannenexImpressionPayload(stayID, STAYS_DETAIL_AMENITIES_POPUP_OBJECT),
            STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Amenities use a threshold of 3000, so a time of 2500 sends nothing here even though it would
     * pass the overview check.
     */
    override fun trackAmenitiesLongImpression(time: Long, stayID: String?) {
        if (time >= LONG_IMPRESSION_THRESHOLD_AMENITIES) {
            trackEvent(
                LannenexImpressionPayload(STAYS_DETAIL_AMENITIES_POPUP_OBJECT, stayID, time),
                STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
            )
        }
    }

    override fun trackKeepInMindImpression(stayID: String?) {
        trackEvent(
            LannenexImpressionPayload(stayID, STAYS_DETAIL_POLICIES_OBJECT),
            STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * This section is reported under the policies object name, with a threshold of 2000 compared
     * using >=.
     */
    override fun trackKeepInMindLongImpression(time: Long, stayID: String?) {
        if (time >= LONG_IMPRESSION_THRESHOLD_POLICIES) {
            trackEvent(
                LannenexImpressionPayload(STAYS_DETAIL_POLICIES_OBJECT, stayID, time),
                STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
            )
        }
    }

    override fun trackMapImpression(stayID: String?) {
        trackEvent(
            LannenexImpressionPayload(stayID, STAYS_DETAIL_MAP_OBJECT),
            STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Map long impressions follow the same >= rule with a threshold of 2000.
     */
    override fun trackMapLongImpression(time: Long, stayID: String?) {
        if (time >= LONG_IMPRESSION_THRESHOLD_MAP) {
            trackEvent(
                LannenexImpressionPayload(STAYS_DETAIL_MAP_OBJECT, stayID, time),
                STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
            )
        }
    }

    override fun trackRatesImpression(stayID: String?) {
        trackEvent(
            LannenexImpressionPayload(stayID, STAYS_DETAIL_RATES_OBJECT),
            STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Rates use a threshold of 3000, the same as amenities.
     */
    override fun trackRatesLongImpression(time: Long, stayID: String?) {
        if (time >= LONG_IMPRESSION_THRESHOLD_RATES) {
            trackEvent(
                LannenexImpressionPayload(STAYS_DETAIL_RATES_OBJECT, stayID, time),
                STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
            )
        }
    }

    /**
     * No event type is passed, so this falls back to trackEvent's default EVENT type rather than
     * the ACTION type used by the review actions.
     */
    override fun trackShowAllLanguagesClicked() {
        trackEvent(
            LannenexObjectValuePayload(
                STAYS_DETAIL_REVIEWS_OBJECT,
                STAYS_DETAIL_EVENT_VALUE_SHOW_ALL_LANGUAGES
            ), STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS
        )
    }

    override fun trackReviewsImpression(stayID: String?) {
        trackEvent(
            LannenexImpressionPayload(stayID, STAYS_DETAIL_REVIEWS_OBJECT),
            STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Reviews have the largest threshold, 5000, so a time of 4999 is dropped.
     */
    override fun trackReviewsLongImpression(time: Long, stayID: String?) {
        if (time >= LONG_IMPRESSION_THRESHOLD_REVIEWS) {
            trackEvent(
                LannenexImpressionPayload(STAYS_DETAIL_REVIEWS_OBJECT, stayID, time),
                STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
            )
        }
    }

    /**
     * Maps the boolean to the select or unselect value. The filter type string is passed through
     * unchanged, so the same type can appear in both select and unselect events.
     */
    override fun trackReviewFilterClicked(type: String, isSelected: Boolean) {
        val selectionValue = if (isSelected) {
            STAYS_DETAIL_EVENT_ACTION_SELECT
        } else {
            STAYS_DETAIL_EVENT_ACTION_UNSELECT
        }
        trackEvent(
            LannenexFilterSelectionPayload(
                STAYS_DETAIL_REVIEWS_OBJECT,
                STAYS_DETAIL_REVIEWS_VALUE_FILTER,
                type,
                selectionValue
            ), STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Reports the chosen sort type under the reviews object with the sort value; the type is sent
     * as given.
     */
    override fun trackReviewSortUpdated(type: String) {
        trackEvent(
            LannenexPageSelectionTypePayload(
                STAYS_DETAIL_REVIEWS_OBJECT,
                STAYS_DETAIL_REVIEWS_VALUE_SORT,
                type
            ), STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Forwards the three scroll counters unchanged in a page-scroll payload; the numbers are not
     * checked or adjusted here.
     */
    override fun trackReviewOnScrollPagination(maxRank: Int, scrollNum: Int, totalNum: Int) {
        trackEvent(
            LannenexPageScrollPayload(
                STAYS_DETAIL_REVIEWS_OBJECT,
                STAYS_DETAIL_EVENT_VALUE_SCROLL,
                maxRank,
                scrollNum,
                totalNum
            ), STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Sent as an ACTION with the reviews object and the clickout value, carrying no stay id.
     */
    override fun trackReviewClickOut() {
        trackEvent(
            LannenexObjectValuePayload(
                STAYS_DETAIL_REVIEWS_OBJECT,
                STAYS_DETAIL_REVIEWS_VALUE_CLICK_OUT
            ), STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Like the language toggle, both show and hide of the amenities list use the default EVENT
     * type.
     */
    override fun trackShowAllAmenitiesClicked() {
        trackEvent(
            LannenexObjectValuePayload(
                STAYS_DETAIL_AMENITIES_OBJECT,
                STAYS_DETAIL_AMENITIES_VALUE_SHOW
            ), STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS
        )
    }

    override fun trackShowFewerAmenitiesClicked() {
        trackEvent(
            LannenexObjectValuePayload(
                STAYS_DETAIL_AMENITIES_OBJECT,
                STAYS_DETAIL_AMENITIES_VALUE_HIDE
            ), STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS
        )
    }

    override fun trackHighlightedProviderImpression(stayID: String?) {
        trackEvent(
            LannenexImpressionPayload(stayID, STAYS_DETAIL_HIGHLIGHTED_PROVIDER_OBJECT),
            STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS,
            LannenexEventType.ACTION
        )
    }

    /**
     * Sent only once time reaches LONG_IMPRESSION_THRESHOLD_OVERVIEW, which is 2000.
     */
    override fun trackHighlightedProviderLongImpression(time: Long, stayID: String?) {
        if (time >= LONG_IMPRESSION_THRESHOLD_OVERVIEW) {
            trackEvent(
                LannenexImpressionPayload(STAYS_DETAIL_HIGHLIGHTED_PROVIDER_OBJECT, stayID, time),
                STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
            )
        }
    }

    override fun trackSimilarStaysImpression(stayID: String?) {
        trackEvent(
            LannenexImpressionPayload(stayID, STAYS_DETAIL_SIMILAR_OBJECT),
            STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
        )
    }

    /**
     * Similar stays use a threshold of 2000, reported under the similarhotels object.
     */
    override fun trackSimilarStaysLongImpression(time: Long, stayID: String?) {
        if (time >= LONG_IMPRESSION_THRESHOLD_SIMILAR) {
            trackEvent(
                LannenexImpressionPayload(STAYS_DETAIL_SIMILAR_OBJECT, stayID, time),
                STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, LannenexEventType.ACTION
            )
        }
    }

    /**
     * Builds and sends one LannenexEvent, with eventType defaulting to EVENT. No caller in this
     * class passes lannenexPageType, so every reference here is the HOTELS vertical's tracking
     * name with page type "results". The client comes from the same tracker that sends the event.
     * The timestamp is taken when the event is built, not when the impression began.
     */
    private fun trackEvent(
        payload: LannenexPayload,
        eventName: String,
        eventType: LannenexEventType = LannenexEventType.EVENT,
        lannenexPageType: String = "results"
    ) {
        tracker.trackEvent(
            LannenexEvent(
                type = eventType,
                name = eventName,
                payload = payload,
                context = LannenexEventContext(
                    reference = LannenexEventReference(Vertical.HOTELS.trackingName, lannenexPageType),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    companion object {

        /**
         * Thresholds are compared with >= against the time argument of the long-impression methods
         * and share that argument's unit. Raising a threshold lets fewer long impressions reach
         * the tracker.
         */
        private const val LONG_IMPRESSION_THRESHOLD_OVERVIEW = 2000
        private const val LONG_IMPRESSION_THRESHOLD_AMENITIES = 3000
        private const val LONG_IMPRESSION_THRESHOLD_POLICIES = 2000
        private const val LONG_IMPRESSION_THRESHOLD_MAP = 2000
        private const val LONG_IMPRESSION_THRESHOLD_RATES = 3000
        private const val LONG_IMPRESSION_THRESHOLD_REVIEWS = 5000
        private const val LONG_IMPRESSION_THRESHOLD_SIMILAR = 2000
        /**
         * Every event from this class uses this single event name, and the object constants below
         * tell the sections apart.
         */
        private const val STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS = "resultdetail"
        private const val STAYS_DETAIL_EVENT_ACTION_SELECT = "select"
        private const val STAYS_DETAIL_EVENT_ACTION_UNSELECT = "unselect"
        private const val STAYS_DETAIL_EVENT_VALUE_SHOW_ALL_LANGUAGES = "see_all_languages"
        private const val STAYS_DETAIL_EVENT_VALUE_SCROLL = "scroll"
        private const val STAYS_DETAIL_OVERVIEW_OBJECT = "overview"
        /**
         * amenitiesexpand is the object for the show and hide toggle, while amenities is the
         * object used for the amenities impressions.
         */
        private const val STAYS_DETAIL_AMENITIES_OBJECT = "amenitiesexpand"
        private const val STAYS_DETAIL_AMENITIES_VALUE_SHOW = "show"
        private const val STAYS_DETAIL_AMENITIES_POPUP_OBJECT = "amenities"
        private const val STAYS_DETAIL_AMENITIES_VALUE_HIDE = "hide"
        private const val STAYS_DETAIL_POLICIES_OBJECT = "thingstokeepinmind"
        private const val STAYS_DETAIL_MAP_OBJECT = "map"
        private const val STAYS_DETAIL_RATES_OBJECT = "rates"
        private const val STAYS_DETAIL_REVIEWS_OBJECT = "reviews"
        private const val STAYS_DETAIL_REVIEWS_VALUE_FILTER = "filter"
        private const val STAYS_DETAIL_REVIEWS_VALUE_SORT = "sort"
        private const val STAYS_DETAIL_REVIEWS_VALUE_CLICK_OUT = "clickout"
        private const val STAYS_DETAIL_HIGHLIGHTED_PROVIDER_OBJECT = "highlightedprovider"
        private const val STAYS_DETAIL_SIMILAR_OBJECT = "similarhotels"
    }
}
