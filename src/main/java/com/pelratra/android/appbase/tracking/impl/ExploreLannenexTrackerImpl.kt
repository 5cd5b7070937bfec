/*
 * Each public method ends in track, which builds a LannenexEvent. The event carries the explore
 * vertical and page type, the bottom-sheet subtype, the app's domain, the tracker's context client
 * and the current time. trackAction fixes the type to ACTION and builds an object-value payload.
 * The view event alone also sends the apiKey, as the payload value.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import explore.search.LannenexExploreTracker
import java.time.ZonedDateTime
import tracking.lannenex.LannenexTracker

/**
 * Sends the explore bottom sheet's events on the explore page: a VIEW when a destination's sheet
 * opens (the destination's airport as the object), and ACTIONs for clicks and scrolls on its
 * hotels, cheapest dates, price graph and weather graph sections.
 */
class ExploreLannenexTrackerImpl(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : LannenexExploreTracker {

    override fun trackExploreBottomSheetView(apiKey: String, airportCode: String) {
        // apiKey goes in as the payload value, beside the airport code as the object.
        track(LannenexEventType.VIEW, EVENT_NAME_BOTTOM_SHEET, LannenexObjectValuePayload(airportCode, apiKey))
    }

    override fun trackExploreBottomSheetHotelsClickAction(position: Int?, hotelId: String?) {
        // position is sent as text, or null when absent, after hotelId.
        track(
            LannenexEventType.ACTION,
            EVENT_NAME_CLICK,
            LannenexObjectValuePayload(OBJECT_HOTELS, hotelId, position?.toString())
        )
    }

    /**
     * With no value given, the payload value stays null; scrolls and graph clicks send only the
     * object.
     */
    override fun trackExploreBottomSheetHotelsScrollAction() = trackAction(EVENT_NAME_SCROLL, OBJECT_HOTELS)

    /**
     * Both sorts share the name "sort" and the object "cheapest-dates"; only the value, "date" or
     * "cheapest", tells them apart.
     */
    override fun trackExploreBottomSheetDayOfWeekSortByDateAction() =
        trackAction(EVENT_NAME_SORT, OBJECT_CHEAPEST_DATES, VALUE_SORT_DATE)

    override fun trackExploreBottomSheetDayOfWeekSortByCheapestAction() =
        trackAction(EVENT_NAME_SORT, OBJECT_CHEAPEST_DATES, VALUE_SORT_CHEAPEST)

    override fun trackExploreBottomSheetSeeMoreDatesClickAction() =
        trackAction(EVENT_NAME_CLICK, OBJECT_CHEAPEST_DATES, VALUE_SEE_MORE)

    override fun trackExploreBottomSheetPriceGraphClickAction() = trackAction(EVENT_NAME_CLICK, OBJECT_PRICE_GRAPH)

    override fun trackExploreBottomSheetPriceGraphScrollAction() = trackAction(EVENT_NAME_SCROLL, OBJECT_PRICE_GRAPH)

    override fun trackExploreBottomSheetWeatherGraphClickAction() = trackAction(EVENT_NAME_CLICK, OBJECT_WEATHER_GRAPH)

    override fun trackExploreBottomSheetWeatherGraphScrollAction() = trackAction(EVENT_NAME_SCROLL, OBJECT_WEATHER_GRAPH)

    /**
     * value defaults to null, so callers pass it only when the object needs more detail.
     */
    private fun trackAction(name: String, eventObject: String, value: String? = null) {
        track(LannenexEventType.ACTION, name, LannenexObjectValuePayload(eventObject, value))
    }

    /**
     * The timestamp is taken when this runs, not when the user acted.
     */
    private fun track(type: LannenexEventType, name: String, payload: LannenexObjectValuePayload) {
        tracker.trackEvent(
            LannenexEvent(
                type = type,
                name = name,
                payload = payload,
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = PageTypes.PAGE_TYPE_EXPLORE,
                        pageType = PageTypes.PAGE_TYPE_EXPLORE,
                        pageSubtype = SUB_PAGE_TYPE_BOTTOM_SHEET
                    ),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    /**
     * The subtype and the view event name are separate constants with the same text; changing one
     * leaves the other as it is.
     */
    private companion object {
        const val SUB_PAGE_TYPE_BOTTOM_SHEET = "bottomsheet"
        const val EVENT_NAME_BOTTOM_SHEET = "bottomsheet"
        const val EVENT_NAME_CLICK = "click"
        const val EVENT_NAME_SCROLL = "scroll"
        const val EVENT_NAME_SORT = "sort"
        const val OBJECT_HOTELS = "hotels"
        const val OBJECT_CHEAPEST_DATES = "cheapest-dates"
        const val OBJECT_PRICE_GRAPH = "price-graph"
        const val OBJECT_WEATHER_GRAPH = "weather-graph"
        const val VALUE_SORT_DATE = "date"
        const val VALUE_SORT_CHEAPEST = "cheapest"
        const val VALUE_SEE_MORE = "see-more"
    }
}
