/*
 * Holds one immutable snapshot of a hotel search screen: the request, the full and paged poll
 * responses, every result, the visible list with ads mixed in, and the filter, sort and
 * no-or-low-result details. Most derived properties read through the nullable response or request
 * and fall back to null, zero or false until those exist, so callers can read them at any point of
 * the search. The status flags compare responseStatus with SearchStatus values. Sharing takes its
 * path from the response's share URL.
 */
package com.pelratra.android.search.hotels

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.hotels.data.network.iris.IrisStayPagedResponse
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.NoOrLowResultsStatus
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.cityCenter
import com.pelratra.android.search.iris.v1.hotels.model.isStarsProhibited
import com.pelratra.android.search.stays.common.toPriceOptionHotel
import com.pelratra.android.search.stays.common.toPriceOptionsHotels
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.TravelPolicySummary
import com.pelratra.android.elvavo.service.ElvaVoProgress
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import java.math.BigDecimal
import search.poll.SearchStatus
import search.results2.SearchResultItem
import searchstate.SearchResultState
import sharing.Shareable

/**
 * Being a data class, equality and copy() cover only the constructor fields, so the derived
 * getters below are recomputed from them on each read and never stored.
 */
data class CyviTixState(
    val activeFilter: HotelFilterData?,
    val request: StaysSearchRequest?,
    val allResults: List<HotelSearchResult2>,
    val response: IrisHotelSearchResponse?,
    val status: SearchState,
    val responseStatus: SearchStatus,
    val visibleResultsWithAds: List<SearchResultItem>,
    val watchState: WatchState,
    val sort: SortType?,
    val cheapestResultsPerSort: Map<SortType, HotelSearchResult2>,
    val activeYourFilters: List<StreamingPollYourFiltersEntry>,
    val isHotelLocationFilterVisible: Boolean,
    val preFiltering: StaysFilterSelections?,
    val isRefreshUpdate: Boolean,
    val isThereResultsWithPricesOrSearchComplete: Boolean,
    val noOrLowResultsStatus: NoOrLowResultsStatus,
    val displayMessages: List<SearchDisplayMessage>,
    val cheaperResultsHiddenByFilters: Int,
    val cheapestResultHiddenByFilters: BigDecimal?,
    val resultsSimilarToNoOrLowRemaining: List<HotelSearchResult2>,
    val isFiltersHideAllResults: Boolean,
    val failureExplanation: StreamingPollError?,
    val getSavedResponse: GetSavedResponse?,
    val locationType: HotelSearchLocationType?,
    val pagedPollResponse: IrisStayPagedResponse?,
    val pollProgress: ElvaVoProgress?,
) : Shareable, SearchResultState {
    val cityCenter: LatLng?
        get() = response?.cityCenter
    val currencyCode: String?
        get() = response?.currencyCode
    /**
     * A missing response or mode falls back to the nightly base mode, the response's own default.
     */
    val currentPriceMode: PriceDisplayMode
        get() = response?.supportedPriceModes?.currentMode.toPriceOptionHotel() ?: PriceDisplayMode.NIGHTLY_BASE
    /**
     * Reads the night count from the request's dates, not from the response, and gives 0 while
     * there is no request or no dates.
     */
    val responseNumNights: Int
        get() = request?.dates?.dayCount ?: 0
    /**
     * Like the night count, this comes from the request's ptc and gives 0 when either is missing.
     */
    val responseNumRooms: Int
        get() = request?.ptc?.roomCount ?: 0
    val fatal: FatalType?
        get() = response?.fatal
    val searchId: String?
        get() = response?.searchId
    override val sharingPath: String?
        get() = response?.shareUrl
    /**
     * Null, not an empty list, when the response, its price modes or its available modes are
     * missing.
     */
    val supportedPriceModes: List<PriceDisplayMode>?
        get() = response?.supportedPriceModes?.availableModes?.toPriceOptionsHotels()
    val travelPolicySummary: TravelPolicySummary?
        get() = response?.travelPolicySummary

    // Counts only hotel results, skipping ads and other inline items
    val visibleResultsCount: Int
        get() = visibleResultsWithAds.count { it is HotelSearchResult2 }

    /**
     * Checks the unfiltered results, so it can be false while visibleResultsCount is 0, for
     * example when filters hide everything.
     */
    val isAllResultsEmpty
        get() = allResults.isEmpty()

    /**
     * False both when the response or its meta is missing and when the flag is false.
     */
    val isCubaSearch: Boolean
        get() = response?.meta?.isCubaSearch ?: false

    /**
     * True for every status other than FirstPhase, so it is also true once the search is Complete.
     */
    val isFirstPhaseComplete: Boolean
        get() = responseStatus != SearchStatus.FirstPhase

    /**
     * True when any of the response's country codes equals "KR"; false with no response or no
     * country codes.
     */
    val isKoreanLocation: Boolean
        get() = response?.countryCodes?.any { it == "KR" } ?: false

    val isPrivateLockedResultAvailable: Boolean
        get() = response?.meta?.isPrivateDealsLocked ?: false

    /**
     * Looks only at response; pagedPollResponse is not considered here.
     */
    val isSafePollResponseAvailable: Boolean
        get() = response != null

    /**
     * Stricter than isFirstPhaseComplete, which is already true for any later phase before
     * completion.
     */
    val isSearchComplete: Boolean
        get() = responseStatus == SearchStatus.Complete

    /**
     * Defaults to false, so stars are allowed while no response exists.
     */
    val isStarsProhibited: Boolean
        get() = response?.isStarsProhibited ?: false
}
