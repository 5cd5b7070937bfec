/*
 * Declares how one HotelSearchResult2 becomes each screen's row type: a SearchResultItem for the
 * results list, a HotelMapStayItem for the map's stay card, and an AdapterItem for the
 * save-to-trip list. Each method takes the search context beside the result: search id, request,
 * filter data, currency, sort and location type. It also takes callbacks that the built row is
 * given for its taps, so the caller, not the mapper's output, decides what a tap does.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.view.View
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.results.list.hotel.map.HotelMapStayItem
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.trips.models.details.events.EventPolicy
import search.results2.SearchResultItem

/**
 * Turns one stay result into the row a screen shows: the results list row, the map pin card and
 * the saved-to-trip row.
 */
interface HotelResultMapper {

    /**
     * currencyCode and the room and night counts are non-null here, so callers must resolve them
     * before mapping. mapForMaps, by contrast, accepts a null currency code.
     */
    fun map(
        result: HotelSearchResult2,
        lannenexResultPosition: Int,
        searchId: String?,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        currencyCode: String,
        sort: SortType?,
        roomCount: Int,
        nightCount: Int,
        isFirstPhaseComplete: Boolean,
        locationType: HotelSearchLocationType?,
        resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        priceAlertClickAction: (View, HotelSearchResult2, Int) -> Unit,
        resultRevealDealClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        shareClickAction: (String, String, Int) -> Unit,
    ): SearchResultItem

    /**
     * The map card's click callback carries no position arguments, only the view, the result and
     * an optional tap source. In this signature the result comes after the callback rather than
     * first.
     */
    fun mapForMaps(
        searchId: String?,
        request: StaysSearchRequest?,
        locationType: HotelSearchLocationType?,
        currencyCode: String?,
        clickAction: (View, HotelSearchResult2, LannenexStayResultDetailsTapSource?) -> Unit,
        result: HotelSearchResult2,
        filterData: HotelFilterData?,
        sort: SortType?,
    ): HotelMapStayItem

    /**
     * tripId and tripEventId may be null, and isLastItemInGroup tells the row that it closes its
     * group. saveBadgeClickAction takes three nullable strings, a nullable Int and a non-null Int.
     */
    fun mapForSaveToTrips(
        result: HotelSearchResult2,
        searchId: String?,
        tripId: String?,
        tripEventId: Int?,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        currencyCode: String,
        isLastItemInGroup: Boolean,
        resultPosition: Int,
        locationType: HotelSearchLocationType?,
        approvalInfo: ApprovalInfo2?,
        roomDescription: String?,
        eventPolicies: List<EventPolicy>,
        resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        saveBadgeClickAction: Function5<String?, String?, String?, Int?, Int, Unit>,
    ): AdapterItem
}
