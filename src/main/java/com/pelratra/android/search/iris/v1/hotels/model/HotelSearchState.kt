/*
 * Holds one immutable snapshot of a paged hotel search, together with the mutable builder that
 * produces it. Callers fill a HotelSearchStateBuilder through chained with* calls, each returning
 * the same builder, then call build(). build() passes the builder to the private constructor,
 * which reads every property from it once. The snapshot serves the shared HotelSearchData contract
 * and adds paged-result extras that only this class carries: sort map, hotel id list, result
 * details, filter data and the DraleVik config and sort map. withSearchData seeds a builder from
 * an earlier snapshot so the next state can be derived from it, and withError overwrites a builder
 * with a finished, failed search.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.hotels.data.network.iris.IrisStayPagedResponse
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.NoOrLowResultsStatus
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.TravelPolicySummary
import com.pelratra.android.elvavo.service.ElvaVoProgress
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.trips.model.responses.GetSavedResponse

import java.math.BigDecimal

import app.iris.filter.IrisHotelSearchFilterData
import app.iris.dralevik.HotelResultDetail
import app.iris.dralevik.DraleVikConfig
import app.iris.dralevik.DraleVikSort
import search.results2.SearchResultItem

/**
 * This version of [HotelSearchData] handles the responses from the paged IRIS Hotels API.
 */
class HotelSearchState private constructor(builder: HotelSearchStateBuilder) : HotelSearchData {

    /**
     * Each property is fixed at construction from the builder's value at that moment, so later
     * with* calls on the same builder affect only states built afterwards. Lists and maps are
     * taken by reference, not copied, so the snapshot shares them with the builder and with
     * whoever passed them in.
     */
    override val request: StaysSearchRequest? = builder.request
    /**
     * Set independently of pagedResponse. Both are null in a fresh builder and after withError.
     */
    override val response: IrisHotelSearchResponse? = builder.response
    override val status: SearchState = builder.status
    override val sort: SortType? = builder.sort
    /**
     * Timing fields hold System.nanoTime readings or null. A fresh builder stamps startNanos with
     * its own creation time, while withError clears all three, so a failed state carries no timing
     * at all.
     */
    override val startNanos: Long? = builder.startNanos
    override val firstPhaseFinishNanos: Long? = builder.firstPhaseFinishNanos
    override val finishNanos: Long? = builder.finishNanos
    override val isRefreshUpdate: Boolean = builder.isRefreshUpdate
    override val visibleResultsCount: Int = builder.visibleResultsCount
    /**
     * allResults, visibleResultsCount, isAllResultsEmpty and visibleResultsWithAds are each stored
     * as passed. Nothing here derives one from another, so the code filling the builder has to set
     * them consistently.
     */
    override val allResults: List<HotelSearchResult2> = builder.allResults
    override val isAllResultsEmpty: Boolean = builder.isAllResultsEmpty
    override val searchId: String? = builder.searchId
    override val currencyCode: String? = builder.currencyCode
    override val isStarsProhibited: Boolean = builder.isStarsProhibited
    override val isPrivateLockedResultAvailable: Boolean = builder.isPrivateLockedResultAvailable
    override val isSearchComplete: Boolean = builder.isSearchComplete
    override val isFirstPhaseComplete: Boolean = builder.isFirstPhaseComplete
    override val cityCenter: LatLng? = builder.cityCenter
    override val responseNumRooms: Int = builder.responseNumRooms
    override val responseNumNights: Int = builder.responseNumNights
    override val isCubaSearch: Boolean = builder.isCubaSearch
    override val isThereResultsWithPricesOrSearchComplete: Boolean = builder.isThereResultsWithPricesOrSearchComplete
    override val isSafePollResponseAvailable: Boolean = builder.isSafePollResponseAvailable
    override val sharingPath: String? = builder.sharingPath
    /**
     * failureExplanation and fatal together describe a failure. withError always sets fatal
     * non-null, even when the error passed to it is null, while the plain setters allow either
     * field without the other.
     */
    override val failureExplanation: StreamingPollError? = builder.failureExplanation
    override val fatal: FatalType? = builder.fatal
    override val activeFilter: HotelFilterData? = builder.activeFilter
    override val isFiltersHideAllResults: Boolean = builder.isFiltersHideAllResults
    override val noOrLowResultsStatus: NoOrLowResultsStatus = builder.noOrLowResultsStatus
    override val isHotelLocationFilterVisible: Boolean = builder.isHotelLocationFilterVisible
    override val cheaperResultsHiddenByFilters: Int = builder.cheaperResultsHiddenByFilters
    override val cheapestResultHiddenByFilters: BigDecimal? = builder.cheapestResultHiddenByFilters
    override val resultsSimilarToNoOrLowRemaining: List<HotelSearchResult2> = builder.resultsSimilarToNoOrLowRemaining
    override val watchState: WatchState = builder.watchState
    override val visibleResultsWithAds: List<SearchResultItem> = builder.visibleResultsWithAds
    override val travelPolicySummary: TravelPolicySummary? = builder.travelPolicySummary
    /**
     * The builder may hold null here, for example after withError. orEmpty turns that into an
     * empty list, so readers of the snapshot never see null.
     */
    override val activeYourFilters: List<StreamingPollYourFiltersEntry> = builder.activeYourFilters.orEmpty()
    override val displayMessages: List<SearchDisplayMessage> = builder.displayMessages
    /**
     * Same null-to-empty rule as activeYourFilters. A null map in the builder, as left by a fresh
     * builder or by withError, is exposed as an empty map.
     */
    override val cheapestResultsPerSort: Map<SortType, HotelSearchResult2> = builder.cheapestResultsPerSort.orEmpty()
    override val hasResultsWithPoints: Boolean = builder.hasResultsWithPoints
    override val isKoreanLocation: Boolean = builder.isKoreanLocation
    override val preFiltering: StaysFilterSelections? = builder.preFiltering
    override val locationType: HotelSearchLocationType? = builder.locationType
    /**
     * Stays nullable although withSupportedPriceModes only accepts a non-null list, because null
     * comes from a fresh builder or from a copy made by withSearchData.
     */
    override val supportedPriceModes: List<PriceDisplayMode>? = builder.supportedPriceModes
    override val currentPriceMode: PriceDisplayMode? = builder.currentPriceMode
    override val getSavedResponse: GetSavedResponse? = builder.getSavedResponse
    override val pagedResponse: IrisStayPagedResponse? = builder.pagedResponse
    override val pollProgress: ElvaVoProgress? = builder.pollProgress

    /**
     * Tracks what paged/sorted result IDs are available
     */
    val sortMap: Map<String, List<Int>>? = builder.sortMap
    /**
     * These fields are not part of HotelSearchData, so code holding the HotelSearchData returned
     * by build() must cast to HotelSearchState to read them. They are null until set, and
     * withSearchData copies them only from another HotelSearchState.
     */
    val hotelIdList: List<String>? = builder.hotelIdList
    val irisResultDetails: List<HotelResultDetail>? = builder.irisResultDetails
    val irisFilterData: IrisHotelSearchFilterData? = builder.irisFilterData
    /**
     * Nothing in this class reads the DraleVik config or sort map. They are only stored, cleared
     * by withError and carried over by withSearchData.
     */
    val draleVikConfig: DraleVikConfig? = builder.draleVikConfig
    val draleVikSortMap: Map<String, List<DraleVikSort>>? = builder.draleVikSortMap

    /**
     * Mutable accumulator for a HotelSearchState. Every field has a private setter, so only the
     * with* methods, withError and withSearchData can change it, and each returns this for
     * chaining. irisRequest reads request through a hard cast. It therefore throws when request is
     * null or is any StaysSearchRequest other than an IrisHotelRequestAdapter, so call it only
     * after withRequest has stored such an adapter.
     */
    class HotelSearchStateBuilder {
        var hotelIdList: List<String>? = null
            private set
        var request: StaysSearchRequest? = null
            private set
        var response: IrisHotelSearchResponse? = null
            private set
        /**
         * Defaults describe an idle search with nothing loaded: status IDLE, empty result lists,
         * isAllResultsEmpty true and both completion flags false.
         */
        var status = SearchState.IDLE
            private set
        var sort: SortType? = null
            private set
        /**
         * Evaluated once, when the builder instance is created. A builder made before the search
         * actually starts records that earlier time unless withStartNanos or withSearchData
         * replaces it.
         */
        var startNanos: Long? = System.nanoTime()
            private set
        var firstPhaseFinishNanos: Long? = null
            private set
        var finishNanos: Long? = null
            private set
        var isRefreshUpdate = false
            private set
        var visibleResultsCount = 0
            private set
        var allResults: List<HotelSearchResult2> = emptyList()
            private set
        var isAllResultsEmpty = true
            private set
        var searchId: String? = null
            private set
        var currencyCode: String? = null
            private set
        var isStarsProhibited = false
            private set
        var isPrivateLockedResultAvailable = false
            private set
        var isSearchComplete = false
            private set
        var isFirstPhaseComplete = false
            private set
        var cityCenter: LatLng? = null
            private set
        var responseNumRooms = 0
            private set
        var responseNumNights = 0
            private set
        var isCubaSearch = false
            private set
        var isThereResultsWithPricesOrSearchComplete = false
            private set
        var isSafePollResponseAvailable = false
            private set
        var sharingPath: String? = null
            private set
        var failureExplanation: StreamingPollError? = null
            private set
        var fatal: FatalType? = null
            private set
        var activeFilter: HotelFilterData? = null
            private set
        var isFiltersHideAllResults = false
            private set
        /**
         * noOrLowResultsStatus starts NOT_VISIBLE and watchState, below, starts UNDETERMINED.
         * withError restores both to these values.
         */
        var noOrLowResultsStatus = NoOrLowResultsStatus.NOT_VISIBLE
            private set
        var isHotelLocationFilterVisible = false
            private set
        var cheaperResultsHiddenByFilters = 0
            private set
        var cheapestResultHiddenByFilters: BigDecimal? = null
            private set
        var resultsSimilarToNoOrLowRemaining: List<HotelSearchResult2> = emptyList()
            private set
        var watchState = WatchState.UNDETERMINED
            private set
        var visibleResultsWithAds: List<SearchResultItem> = emptyList()
            private set
        var travelPolicySummary: TravelPolicySummary? = null
            private set
        /**
         * Nullable only inside the builder. HotelSearchState exposes this field, and
         * cheapestResultsPerSort, through orEmpty.
         */
        var activeYourFilters: List<StreamingPollYourFiltersEntry>? = null
            private set
        var displayMessages: List<SearchDisplayMessage> = emptyList()
            private set
        var cheapestResultsPerSort: Map<SortType, HotelSearchResult2>? = null
            private set
        var isKoreanLocation = false
            private set
        var preFiltering: StaysFilterSelections? = null
            private set
        var locationType: HotelSearchLocationType? = null
            private set
        var draleVikConfig: DraleVikConfig? = null
            private set
        var draleVikSortMap: Map<String, List<DraleVikSort>>? = null
            private set
        var sortMap: Map<String, List<Int>>? = null
            private set
        var irisResultDetails: List<HotelResultDetail>? = null
            private set
        var irisFilterData: IrisHotelSearchFilterData? = null
            private set
        var hasResultsWithPoints: Boolean = false
            private set
        var supportedPriceModes: List<PriceDisplayMode>? = null
            private set
        var currentPriceMode: PriceDisplayMode? = null
            private set
        var getSavedResponse: GetSavedResponse? = null
            private set
        var pagedResponse: IrisStayPagedResponse? = null
            private set
        var pollProgress: ElvaVoProgress? = null
            private set

        /**
         * Creates a new snapshot from the current field values without resetting the builder, so
         * the builder can keep being changed and built again. The declared return type is
         * HotelSearchData, which hides the fields only HotelSearchState has unless the caller
         * casts.
         */
        fun build(): HotelSearchData = HotelSearchState(this)

        /** The request as the iris poll sends it; the stays search jobs only ever set an adapter. */
        val irisRequest: IrisHotelRequestAdapter
            get() = request as IrisHotelRequestAdapter

        /**
         * Like every plain with* setter, this stores its argument exactly as given, null included,
         * with no validation or copying, and returns this builder.
         */
        fun withHotelIdList(hotelIdList: List<String>?) = apply { this.hotelIdList = hotelIdList }

        fun withRequest(request: StaysSearchRequest?) = apply { this.request = request }

        fun withResponse(response: IrisHotelSearchResponse?) = apply { this.response = response }

        fun withStatus(status: SearchState) = apply { this.status = status }

        fun withSort(sort: SortType?) = apply { this.sort = sort }

        /**
         * Passing null leaves the state with no start time and discards the creation-time stamp
         * from the field initializer.
         */
        fun withStartNanos(startNanos: Long?) = apply { this.startNanos = startNanos }

        fun withFirstPhaseFinishNanos(firstPhaseFinishNanos: Long?) = apply { this.firstPhaseFinishNanos = firstPhaseFinishNanos }

        fun withFinishNanos(finishNanos: Long?) = apply { this.finishNanos = finishNanos }

        fun withIsRefreshUpdate(isRefreshUpdate: Boolean) = apply { this.isRefreshUpdate = isRefreshUpdate }

        fun withVisibleResultsCount(visibleResultsCount: Int) = apply { this.visibleResultsCount = visibleResultsCount }

        fun withAllResults(allResults: List<HotelSearchResult2>) = apply { this.allResults = allResults }

        fun withIsAllResultsEmpty(isAllResultsEmpty: Boolean) = apply { this.isAllResultsEmpty = isAllResultsEmpty }

        fun withSearchId(searchId: String?) = apply { this.searchId = searchId }

        fun withCurrencyCode(currencyCode: String?) = apply { this.currencyCode = currencyCode }

        fun withIsStarsProhibited(isStarsProhibited: Boolean) = apply { this.isStarsProhibited = isStarsProhibited }

        fun withIsPrivateLockedResultAvailable(isPrivateLockedResultAvailable: Boolean) = apply { this.isPrivateLockedResultAvailable = isPrivateLockedResultAvailable }

        fun withIsSearchComplete(isSearchComplete: Boolean) = apply { this.isSearchComplete = isSearchComplete }

        fun withIsFirstPhaseComplete(isFirstPhaseComplete: Boolean) = apply { this.isFirstPhaseComplete = isFirstPhaseComplete }

        fun withCityCenter(cityCenter: LatLng?) = apply { this.cityCenter = cityCenter }

        fun withResponseNumRooms(responseNumRooms: Int) = apply { this.responseNumRooms = responseNumRooms }

        fun withResponseNumNights(responseNumNights: Int) = apply { this.responseNumNights = responseNumNights }

        fun withIsCubaSearch(isCubaSearch: Boolean) = apply { this.isCubaSearch = isCubaSearch }

        /**
         * A single stored flag for two conditions: results with prices exist, or the search is
         * complete. It is not computed from isSearchComplete, so the caller decides its value.
         */
        fun withIsThereResultsWithPricesOrSearchComplete(isThereResultsWithPricesOrSearchComplete: Boolean) =
            apply { this.isThereResultsWithPricesOrSearchComplete = isThereResultsWithPricesOrSearchComplete }

        fun withIsSafePollResponseAvailable(isSafePollResponseAvailable: Boolean) = apply { this.isSafePollResponseAvailable = isSafePollResponseAvailable }

        fun withSharingPath(sharingPath: String?) = apply { this.sharingPath = sharingPath }

        fun withFailureExplanation(failureExplanation: StreamingPollError?) = apply { this.failureExplanation = failureExplanation }

        fun withFatal(fatal: FatalType?) = apply { this.fatal = fatal }

        fun withActiveFilter(activeFilter: HotelFilterData?) = apply { this.activeFilter = activeFilter }

        fun withIsFiltersHideAllResults(isFiltersHideAllResults: Boolean) = apply { this.isFiltersHideAllResults = isFiltersHideAllResults }

        fun withNoOrLowResultsStatus(noOrLowResultsStatus: NoOrLowResultsStatus) = apply { this.noOrLowResultsStatus = noOrLowResultsStatus }

        fun withIsHotelLocationFilterVisible(isHotelLocationFilterVisible: Boolean) = apply { this.isHotelLocationFilterVisible = isHotelLocationFilterVisible }

        fun withCheaperResultsHiddenByFilters(cheaperResultsHiddenByFilters: Int) = apply { this.cheaperResultsHiddenByFilters = cheaperResultsHiddenByFilters }

        fun withCheapestResultHiddenByFilters(cheapestResultHiddenByFilters: BigDecimal?) = apply { this.cheapestResultHiddenByFilters = cheapestResultHiddenByFilters }

        fun withResultsSimilarToNoOrLowRemaining(resultsSimilarToNoOrLowRemaining: List<HotelSearchResult2>) = apply { this.resultsSimilarToNoOrLowRemaining = resultsSimilarToNoOrLowRemaining }

        fun withWatchState(watchState: WatchState) = apply { this.watchState = watchState }

        fun withVisibleResultsWithAds(visibleResultsWithAds: List<SearchResultItem>) = apply { this.visibleResultsWithAds = visibleResultsWithAds }

        fun withTravelPolicySummary(travelPolicySummary: TravelPolicySummary?) = apply { this.travelPolicySummary = travelPolicySummary }

        fun withActiveYourFilters(activeYourFilters: List<StreamingPollYourFiltersEntry>?) = apply { this.activeYourFilters = activeYourFilters }

        fun withDisplayMessages(displayMessages: List<SearchDisplayMessage>) = apply { this.displayMessages = displayMessages }

        fun withCheapestResultsPerSort(cheapestResultsPerSort: Map<SortType, HotelSearchResult2>?) = apply { this.cheapestResultsPerSort = cheapestResultsPerSort }

        fun withIsKoreanLocation(isKoreanLocation: Boolean) = apply { this.isKoreanLocation = isKoreanLocation }

        fun withPreFiltering(preFiltering: StaysFilterSelections?) = apply { this.preFiltering = preFiltering }

        /**
         * Accepts only a non-null list, so this method cannot clear the field. Only
         * withSearchData, copying from a source whose value is null, can set it back to null.
         */
        fun withSupportedPriceModes(supportedPriceModes: List<PriceDisplayMode>) = apply { this.supportedPriceModes = supportedPriceModes }

        fun withCurrentPriceMode(currentPriceMode: PriceDisplayMode?) = apply { this.currentPriceMode = currentPriceMode }

        fun withLocationType(locationType: HotelSearchLocationType?) = apply { this.locationType = locationType }

        fun withGetSavedResponse(getSavedResponse: GetSavedResponse?) = apply { this.getSavedResponse = getSavedResponse }

        fun withIrisResultDetails(irisResultDetails: List<HotelResultDetail>?) = apply { this.irisResultDetails = irisResultDetails }

        fun withIrisFilterData(irisFilterData: IrisHotelSearchFilterData?) = apply { this.irisFilterData = irisFilterData }

        fun withDraleVikConfig(draleVikConfig: DraleVikConfig?) = apply { this.draleVikConfig = draleVikConfig }

        fun withDraleVikSortMap(draleVikSortMap: Map<String, List<DraleVikSort>>?) = apply { this.draleVikSortMap = draleVikSortMap }

        fun withSortMap(sortMap: Map<String, List<Int>>?) = apply { this.sortMap = sortMap }

        fun withHasResultsWithPoints(hasResultsWithPoints: Boolean) = apply { this.hasResultsWithPoints = hasResultsWithPoints }

        fun withPagedResponse(pagedResponse: IrisStayPagedResponse?) = apply { this.pagedResponse = pagedResponse }

        fun withPollProgress(pollProgress: ElvaVoProgress?) = apply { this.pollProgress = pollProgress }

        /**
         * Resets the state to a finished search that failed with the given error.
         */
        fun withError(error: StreamingPollError?, isOfflineError: Boolean) = apply {
            // Clearing the request first means irisRequest throws on this builder until
            // withRequest stores an adapter again.
            request = null
            response = null
            // A failed search is reported as finished: status SEARCH_FINISHED here, and
            // isSearchComplete and isFirstPhaseComplete set true below, unlike the idle defaults
            // of a fresh builder.
            status = SearchState.SEARCH_FINISHED
            sort = null
            // Timing is cleared rather than restamped, so a state built after withError has a null
            // startNanos, unlike a fresh builder.
            startNanos = null
            firstPhaseFinishNanos = null
            finishNanos = null
            isRefreshUpdate = false
            visibleResultsCount = 0
            allResults = emptyList()
            isAllResultsEmpty = true
            searchId = null
            currencyCode = null
            isStarsProhibited = false
            isPrivateLockedResultAvailable = false
            isSearchComplete = true
            isFirstPhaseComplete = true
            cityCenter = null
            responseNumRooms = 0
            responseNumNights = 0
            isCubaSearch = false
            isThereResultsWithPricesOrSearchComplete = false
            isSafePollResponseAvailable = false
            sharingPath = null
            // The error may be null, and fatal is still set non-null on the next line regardless.
            failureExplanation = error
            // isOfflineError chooses the fatal kind: true gives OFFLINE and false gives
            // UNEXPECTED. No other FatalType is produced here.
            fatal = if (isOfflineError) FatalType.OFFLINE else FatalType.UNEXPECTED
            activeFilter = null
            isFiltersHideAllResults = false
            noOrLowResultsStatus = NoOrLowResultsStatus.NOT_VISIBLE
            isHotelLocationFilterVisible = false
            cheaperResultsHiddenByFilters = 0
            cheapestResultHiddenByFilters = null
            resultsSimilarToNoOrLowRemaining = emptyList()
            watchState = WatchState.UNDETERMINED
            visibleResultsWithAds = emptyList()
            travelPolicySummary = null
            activeYourFilters = null
            displayMessages = emptyList()
            cheapestResultsPerSort = null
            isKoreanLocation = false
            preFiltering = null
            locationType = null
            draleVikConfig = null
            draleVikSortMap = null
            sortMap = null
            // The fields only HotelSearchState has are cleared along with the shared ones.
            hotelIdList = null
            irisResultDetails = null
            irisFilterData = null
            hasResultsWithPoints = false
            getSavedResponse = null
            // This is the last reset. supportedPriceModes, currentPriceMode and pollProgress are
            // not touched, so values set earlier on this builder carry over into the error state.
            pagedResponse = null
        }

        /**
         * Seeds the builder from an existing state so a caller can change a few fields and build
         * the next one. Shared fields are copied from any HotelSearchData by plain assignment, so
         * lists and maps remain shared with the source.
         */
        fun withSearchData(from: HotelSearchData) = apply {
            request = from.request
            response = from.response
            status = from.status
            sort = from.sort
            // Overwrites the builder's creation-time stamp with the source's start time, so the
            // derived state keeps the source's timing. If the source has null, the result is null.
            startNanos = from.startNanos
            firstPhaseFinishNanos = from.firstPhaseFinishNanos
            finishNanos = from.finishNanos
            isRefreshUpdate = from.isRefreshUpdate
            visibleResultsCount = from.visibleResultsCount
            allResults = from.allResults
            isAllResultsEmpty = from.isAllResultsEmpty
            searchId = from.searchId
            currencyCode = from.currencyCode
            isStarsProhibited = from.isStarsProhibited
            isPrivateLockedResultAvailable = from.isPrivateLockedResultAvailable
            isSearchComplete = from.isSearchComplete
            isFirstPhaseComplete = from.isFirstPhaseComplete
            cityCenter = from.cityCenter
            responseNumRooms = from.responseNumRooms
            responseNumNights = from.responseNumNights
            isCubaSearch = from.isCubaSearch
            isThereResultsWithPricesOrSearchComplete = from.isThereResultsWithPricesOrSearchComplete
            isSafePollResponseAvailable = from.isSafePollResponseAvailable
            sharingPath = from.sharingPath
            failureExplanation = from.failureExplanation
            fatal = from.fatal
            activeFilter = from.activeFilter
            isFiltersHideAllResults = from.isFiltersHideAllResults
            noOrLowResultsStatus = from.noOrLowResultsStatus
            isHotelLocationFilterVisible = from.isHotelLocationFilterVisible
            cheaperResultsHiddenByFilters = from.cheaperResultsHiddenByFilters
            cheapestResultHiddenByFilters = from.cheapestResultHiddenByFilters
            resultsSimilarToNoOrLowRemaining = from.resultsSimilarToNoOrLowRemaining
            watchState = from.watchState
            visibleResultsWithAds = from.visibleResultsWithAds
            travelPolicySummary = from.travelPolicySummary
            // The source exposes an empty list when its own builder held null, so after copying,
            // this builder holds an empty list rather than null.
            activeYourFilters = from.activeYourFilters
            displayMessages = from.displayMessages
            // Also read through the source's non-null view, so a null map in the source's builder
            // arrives here as an empty map.
            cheapestResultsPerSort = from.cheapestResultsPerSort
            isKoreanLocation = from.isKoreanLocation
            preFiltering = from.preFiltering
            locationType = from.locationType
            // IRIS-only data is cleared when copying from another kind of search data
            val iris = from as? HotelSearchState
            draleVikConfig = iris?.draleVikConfig
            draleVikSortMap = iris?.draleVikSortMap
            sortMap = iris?.sortMap
            hotelIdList = iris?.hotelIdList
            irisResultDetails = iris?.irisResultDetails
            irisFilterData = iris?.irisFilterData
            // hasResultsWithPoints is declared by HotelSearchData too, but it is read through the
            // cast. From a source of any other class it becomes false, whatever that source
            // reports.
            hasResultsWithPoints = iris?.hasResultsWithPoints ?: false
            // From here on, fields come from the shared contract again and are copied whatever the
            // source's class.
            supportedPriceModes = from.supportedPriceModes
            currentPriceMode = from.currentPriceMode
            getSavedResponse = from.getSavedResponse
            // pagedResponse and pollProgress are copied as references, so the new state points at
            // the same objects as the source.
            pagedResponse = from.pagedResponse
            pollProgress = from.pollProgress
        }
    }
}
