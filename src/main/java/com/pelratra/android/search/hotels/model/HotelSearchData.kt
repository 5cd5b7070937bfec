/*
 * Gathers everything a results screen needs into one view of a stays search. Every member is a
 * read-only val and there are no methods, so screens only read this state. Request and response
 * sit beside values derived from them, such as counts, completion flags and room and night counts.
 * Filter outcomes, per-sort cheapest results and price-mode choices are also here. Results appear
 * in two forms: allResults holds stays only, while visibleResultsWithAds holds the broader
 * SearchResultItem type.
 */
package com.pelratra.android.search.hotels.model

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.TravelPolicySummary
import com.pelratra.android.elvavo.service.ElvaVoProgress
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.hotels.data.network.iris.IrisStayPagedResponse
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.trips.model.responses.GetSavedResponse
import java.math.BigDecimal
import search.results2.SearchResultItem

/**
 * The state of one stays search as the results screens read it: the request, the last response,
 * the results (all of them and the visible ones with ads), filters, sort and progress.
 */
interface HotelSearchData {
    val request: StaysSearchRequest?
    val response: IrisHotelSearchResponse?
    val status: SearchState
    val sort: SortType?
    val startNanos: Long?
    val firstPhaseFinishNanos: Long?
    val finishNanos: Long?
    val isRefreshUpdate: Boolean
    val visibleResultsCount: Int
    /**
     * Typed as HotelSearchResult2, so every entry is a stay with its prices and providers; the
     * shown list at visibleResultsWithAds is looser.
     */
    val allResults: List<HotelSearchResult2>
    val isAllResultsEmpty: Boolean
    val searchId: String?
    val currencyCode: String?
    val isStarsProhibited: Boolean
    val isPrivateLockedResultAvailable: Boolean
    val isSearchComplete: Boolean
    val isFirstPhaseComplete: Boolean
    val cityCenter: LatLng?
    val responseNumRooms: Int
    val responseNumNights: Int
    val isCubaSearch: Boolean
    val isThereResultsWithPricesOrSearchComplete: Boolean
    val isSafePollResponseAvailable: Boolean
    val sharingPath: String?
    val failureExplanation: StreamingPollError?
    val fatal: FatalType?
    val activeFilter: HotelFilterData?
    val isFiltersHideAllResults: Boolean
    /**
     * Non-null and one of NOT_VISIBLE, V1 or V2, so "no notice" is NOT_VISIBLE rather than null.
     */
    val noOrLowResultsStatus: NoOrLowResultsStatus
    val isHotelLocationFilterVisible: Boolean
    /**
     * A count that is never null, paired on the next line with a nullable price of the cheapest
     * hidden result.
     */
    val cheaperResultsHiddenByFilters: Int
    val cheapestResultHiddenByFilters: BigDecimal?
    val resultsSimilarToNoOrLowRemaining: List<HotelSearchResult2>
    val watchState: WatchState
    /**
     * SearchResultItem is the supertype HotelSearchResult2 extends, so this list can mix stays
     * with entries that are not stays.
     */
    val visibleResultsWithAds: List<SearchResultItem>
    val travelPolicySummary: TravelPolicySummary?
    val activeYourFilters: List<StreamingPollYourFiltersEntry>
    val displayMessages: List<SearchDisplayMessage>
    /**
     * Holds at most one result per SortType key; a sort missing from the map yields null on
     * lookup.
     */
    val cheapestResultsPerSort: Map<SortType, HotelSearchResult2>
    val hasResultsWithPoints: Boolean
    val isKoreanLocation: Boolean
    val preFiltering: StaysFilterSelections?
    val locationType: HotelSearchLocationType?
    val supportedPriceModes: List<PriceDisplayMode>?
    val currentPriceMode: PriceDisplayMode?
    val getSavedResponse: GetSavedResponse?
    val pagedResponse: IrisStayPagedResponse?
    /** The search's progress bar state: started with a new search, carried across its updates. */
    val pollProgress: ElvaVoProgress?
}
