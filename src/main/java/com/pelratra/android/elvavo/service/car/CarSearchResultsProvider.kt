/*
 * Keeps the latest car poll response in one volatile field and answers search-state queries from
 * it: result lists, counts, filter data, prices, sharing and search timings. onPollResponse is the
 * entry point. It checks for expiry, derives the UI state, merges filters from the previous
 * response into the new one, stores the result and builds a new search state. Several result
 * getters go through successfulResponseOrNull, so a failed response yields empty lists, and then
 * pass the response's results through the mapper together with the stored response. The price
 * display mode is read from application settings on every call rather than cached.
 */
package com.pelratra.android.elvavo.service.car

import com.pelratra.android.elvavo.service.car.CarElvaVoState2 as CarSearchStateImpl
import android.content.Context
import app.extensions.falseIfNull
import app.extensions.trueIfNull
import app.iris.car.PriceBasis
import app.settings.ApplicationSettings
import carsearch.CarSearchState
import carsearch.SearchSort
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.getRoundedDisplayPrice
import com.pelratra.android.common.car.search.model.business.isInfoPrice
import com.pelratra.android.common.car.search.model.business.toCarPriceMode
import com.pelratra.android.preferences.DebugResultsFilterProvider
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.IrisCarFilterHintData as CarFilterHintData
import com.pelratra.android.search.cars.filter.CarSearchCheapestInfo
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.filters.model.StreamingFilterData
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetails
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.car.CarPollResponse
import com.pelratra.android.elvavo.model.car.CarSearchResultDto
import com.pelratra.android.elvavo.results.list.ResultsCollator
import com.pelratra.android.elvavo.results.list.SearchStartErrorDialog
import com.pelratra.android.elvavo.results.list.ElvaVoException
import com.pelratra.android.elvavo.results.list.common.HiddenCheaperPrices
import com.pelratra.android.elvavo.service.ElvaVoService
import com.pelratra.android.elvavo.service.car.iris.V8CarSearchResultMapper
import com.pelratra.android.tracking.elvavo.CarSearchResultsTracking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import search.results.PollResponseDetails
import search.results.SearchUiState
import search.results2.SearchResultItem
import sharing.Shareable

/**
 * The three collaborators come through the constructor, while the response-level filter evaluator
 * is pulled from Koin by a named qualifier.
 */
class CarSearchResultsProvider(
        private val applicationSettings: ApplicationSettings,
        private val carSearchResultMapper: V8CarSearchResultMapper,
        private val streamingPollResultsCollator: ResultsCollator
) : CarElvaVoState,
        KoinComponent {

    companion object {
        /**
         * Passed to the collator as the vertical designation for inline ads.
         */
        private const val INLINE_AD_VERTICAL_DESIGNATION = "C"
    }

    /**
     * Never reassigned from false, so isIrisCar always returns false.
     */
    private val irisCar: Boolean = false

    /**
     * Volatile, so a response stored by onPollResponse is seen by getters on other threads. Each
     * getter reads the field afresh, so getters called one after another can see different
     * responses if a poll lands in between.
     */
    @Volatile var pollResponse: CarPollResponse? = null

    /**
     * Resolved lazily on first use. It filters the response's own result type, unlike the
     * CarSearchResult evaluator that callers pass into getFilterHintData.
     */
    private val carFilterEvaluator: CarStreamingFilter<CarSearchResultDto> by inject(
            qualifier = named("carSearchResultV8FilterEvaluator")
    )

    /**
     * rawResults is empty when there is no response or it failed, so this is then false. Otherwise
     * it is true when at least one result is private-rate locked.
     */
    override val hasPrivateRate: Boolean
        get() = rawResults.isEmpty().not() && rawResults.any { it.isPrivateRateLocked }

    override val isIrisCar: Boolean get() = irisCar

    override val pollResponseDetails: PollResponseDetails?
        get() {
            // Null until a response has been stored. Missing maps and policy lists become empty,
            // so consumers need not check those for null.
            val response = pollResponse ?: return null
            return PollResponseDetails(
                    daysCount = response.daysCount,
                    agencyLogos = response.agencyLogos,
                    airportCoordinates = response.airportCoordinates ?: emptyMap(),
                    sharingPath = response.sharingPath,
                    appliedTravelPolicies = response.travelPolicySummary?.policyItems ?: emptyList(),
                    conversionRates = response.conversionRates ?: emptyMap(),
                    isKoreanLocation = response.isKoreanLocation,
                    cityCenter = response.cityCenter
            )
        }

    /**
     * An expired response returns early and is not stored, so pollResponse keeps the previous
     * response. The order below matters: isFirstResponse must be read before pollResponse is
     * overwritten.
     */
    fun onPollResponse(
            response: CarPollResponse,
            preFiltering: CarsFilterSelections?,
            includePreFiltering: Boolean,
            request: StreamingCarSearchRequest,
            currentSearchState: CarSearchState
    ): CarSearchStateImpl {
        if (response.errorDetails?.isSearchExpiredError == true) {
            // The cast depends on the builder returning the implementation type.
            return onExpired(currentSearchState) as CarSearchStateImpl
        }

        val searchUiState = getUiState(response)
        // True only when nothing was stored before and this response succeeded. For example, a
        // failed first poll is still stored, so a successful second poll gets false here.
        val isFirstResponse = (pollResponse == null) && response.isSuccessful
        // Pre-filter selections reach the merge only when includePreFiltering is set; otherwise
        // null is passed.
        val selections = if (includePreFiltering) preFiltering else null

        // The previous stored response, the request and the selections go to
        // mergeFiltersFromPrevious, and its result becomes the stored response.
        pollResponse = response.mergeFiltersFromPrevious(pollResponse, request, selections)

        return CarSearchStateImpl.CarSearchStateBuilder(currentSearchState)
                .setUiState(searchUiState)
                .setActiveFilterState(updateActiveFilterState(response))
                .setIsFirstResponse(isFirstResponse)
                .build()
    }

    /**
     * Branch order matters. An unsuccessful response maps to ERROR even if its first-phase flag is
     * set.
     */
    private fun getUiState(carPollResponse: CarPollResponse): SearchUiState {
        return when {
            carPollResponse.isSuccessful.not() -> SearchUiState.ERROR
            carPollResponse.isFirstPhaseComplete -> SearchUiState.FIRST_PHASE_COMPLETE
            else -> SearchUiState.SEARCH_STARTED
        }
    }

    /**
     * Only the UI state changes; every other field is copied from the current state by the
     * builder.
     */
    private fun onExpired(currentSearchState: CarSearchState): CarSearchState =
            CarSearchStateImpl.CarSearchStateBuilder(currentSearchState)
                    .setUiState(SearchUiState.EXPIRED)
                    .build()

    /**
     * Null both before the first poll and after a failed one. Result getters use this to fall back
     * to empty lists.
     */
    private fun successfulResponseOrNull() =
            pollResponse?.takeIf { it.isSuccessful }

    /**
     * The search state receives this copy, while resetFilters and adjustYourFilters act on the
     * filter data held by the stored response.
     */
    private fun updateActiveFilterState(carPollResponse: CarPollResponse?): CarFilterData? {
        return carPollResponse?.filterData?.deepCopy()
    }

    /**
     * The mapper always receives the stored response, even when the list is empty because the
     * response failed.
     */
    override fun getDefaultFilteredSortedResults(sort: SearchSort): List<CarSearchResult> {
        val response = successfulResponseOrNull()
        val v8Results = response?.getDefaultFilteredSortedResults(sort) ?: emptyList()
        return carSearchResultMapper.mapV8ToCarSearchResult(pollResponse, v8Results)
    }

    /**
     * Raw and filtered lists for both normal and opaque results are rebuilt on every call and
     * handed to the collator with the ad details and sort key. The lambda gives resultId as each
     * result's identity.
     */
    override fun getCollatedResultsWithAds(searchState: CarSearchState): List<SearchResultItem> {
        val sortForSearch = searchState.sortOrDefault
        val sortMapKey = sortForSearch.sortMapKey
        return streamingPollResultsCollator
                .collate(rawResults,
                        rawOpaqueResults,
                        getFilteredSortedResults(sortForSearch),
                        getFilteredOpaqueResults(sortForSearch),
                         draleVikDetails,
                        sortMapKey,
                        INLINE_AD_VERTICAL_DESIGNATION) { it.resultId }
    }

    /**
     * Runs the full collation just to count the items.
     */
    override fun getCollatedResultsWithAdsCount(searchState: CarSearchState): Int = getCollatedResultsWithAds(searchState).size

    override val currencyCode: String? get() = pollResponse?.currencyCode

    override val displayMessages: List<SearchDisplayMessage> get() = pollResponse?.displayMessages ?: emptyList()

    override val filterData: CarFilterData? get() = pollResponse?.filterData

    /**
     * Counts results that the current filters hide and that are cheaper than the shown ones.
     * Kotlin's enum valueOf throws if the stored price option is not a constant name. Without a
     * request, the hint is 0 hidden results and no cheapest car.
     */
    override fun getFilterHintData(
            searchState: CarSearchState,
            carFilterEvaluator: CarStreamingFilter<CarSearchResult>
    ): CarSearchCheapestInfo =
            applicationSettings
                    .selectedCarsPriceOption
                    .let { CarPriceDisplayMode.valueOf(it) }
                    .let { priceMode ->
                        val requestData = searchState.request ?: return CarFilterHintData(
                                0,
                                null
                        )

                        val daysCount = requestData.daysCount
                        // A null result gives a null price. Otherwise the price comes from the
                        // display mode, using the request's day count and whether the total price
                        // is final.
                        val priceProvider =
                                HiddenCheaperPrices.PriceProvider<CarSearchResult> { x ->
                                    x?.let { priceMode.getDisplayPrice(x, daysCount, x.isTotalPriceFinal) }
                                }
                        val filterData = searchState.filterData
                        // Uses the passed search state's own results in cheapest-first order, not
                        // this provider's lists.
                        val orderedSearchResults = searchState.getDefaultFilteredSortedResults(SearchSort.CHEAPEST)
                        // With no filter data nothing can be hidden, so the count is 0. The cast
                        // treats the car filter data as streaming filter data.
                        val cheaperPricesCount = if (filterData != null) HiddenCheaperPrices.countHiddenCheaperPrices(orderedSearchResults.iterator(),
                                filterData as StreamingFilterData,
                                carFilterEvaluator,
                                priceProvider) else 0

                        // The cheapest visible car is looked up only when something is hidden. For
                        // example, a count of 0 gives a null cheapest result.
                        val cheapestResult = if ((cheaperPricesCount > 0) && (filterData != null)) getCheapestCar(filterData, orderedSearchResults, carFilterEvaluator) else null
                        CarFilterHintData(cheaperPricesCount, cheapestResult)
                    }

    /**
     * Returns the first result that the filter shows by default. Because callers pass the list in
     * cheapest-first order, that is the cheapest visible car. Returns null when every result is
     * filtered out.
     */
    private fun getCheapestCar(filterData: CarFilterData, sortedResults: List<CarSearchResult>, carFilterEvaluator: CarStreamingFilter<CarSearchResult>): CarSearchResult? {
        for (searchResult in sortedResults) {
            if (carFilterEvaluator.showsByDefault(filterData as StreamingFilterData, searchResult)) {
                return searchResult
            }
        }
        return null
    }

    /**
     * Filters opaque results with the injected evaluator, then maps them to CarSearchResult.
     */
    override fun getFilteredOpaqueResults(sort: SearchSort): List<CarSearchResult> {
        val response = successfulResponseOrNull()
        val v8Results = response?.getFilteredOpaqueResults(carFilterEvaluator) ?: emptyList()
        return carSearchResultMapper.mapV8ToCarSearchResult(pollResponse, v8Results)
    }

    override val filteredResultCount: Int get() = pollResponse?.filteredResultsCount ?: 0

    /**
     * Sorts and filters with the injected evaluator. In debug mode the debug filter is fetched
     * from Koin on each call and applied before mapping.
     */
    override fun getFilteredSortedResults(sort: SearchSort): List<CarSearchResult> {
        val response = successfulResponseOrNull()
        var v8Results = response?.getFilteredSortedResults(sort, carFilterEvaluator) ?: emptyList()

        // filter results only in debug mode
        if (applicationSettings.isDebugMode) {
            v8Results = KoinJavaComponent.get<DebugResultsFilterProvider>(DebugResultsFilterProvider::class.java)
                    .debugResultsFilter.filterCars(v8Results)
        }

        return carSearchResultMapper.mapV8ToCarSearchResult(pollResponse, v8Results)
    }

    /**
     * Rebuilds the whole list to get its size.
     */
    override fun getFilteredSortedResultsCount(sort: SearchSort): Int = getFilteredSortedResults(sort).size

    /**
     * False when no response has been stored.
     */
    override val hasResultsWithPricesOrSearchComplete: Boolean get() = (pollResponse?.hasResultsWithPricesOrSearchComplete()).falseIfNull()

    override val hasResponse: Boolean get() = pollResponse != null

    /**
     * trueIfNull makes a missing response count as an error, so this is true before the first
     * poll.
     */
    override val hasSearchPollError: Boolean get() = (pollResponse?.isError).trueIfNull()

    /**
     * Null unless the stored response succeeded.
     */
    val draleVikDetails: StreamingPollResponseDraleVikDetails?
        get() = successfulResponseOrNull()?.draleVikDetails

    override val pollError: StreamingPollError? get() = pollResponse?.streamingPollError

    /**
     * Returns the rounded display price of the first result in sort order whose price is not an
     * info price. It uses the response's sort without the injected evaluator. Returns null when
     * there is no response, it failed, no result qualifies, or the currency code is missing.
     */
    override fun getPriceForFilteredCheapestResultForSort(context: Context, sort: SearchSort): String? {
        val safeResponse = pollResponse ?: return null
        if (!safeResponse.isSuccessful) return null
        val carPriceOption = applicationSettings.selectedCarsPriceOption
        val mode = CarPriceDisplayMode.valueOf(carPriceOption)
        val cheapestResult = safeResponse.getFilteredSortedResults(sort).firstOrNull {
            !mode.isInfoPrice(
                    it,
                    safeResponse.daysCount
            )
        }
        if (cheapestResult != null) {
            val currencyCode = safeResponse.currencyCode ?: return null
            val daysCount = safeResponse.daysCount
            return mode.getRoundedDisplayPrice(
                    context,
                    cheapestResult,
                    currencyCode,
                    daysCount,
                    false
            )
        }
        return null
    }

    /**
     * Converts the current settings option to a display mode and then to a PriceBasis on every
     * read.
     */
    override val priceMode: PriceBasis get() {
        val carPriceOption = applicationSettings.selectedCarsPriceOption
        val mode = CarPriceDisplayMode.valueOf(carPriceOption)
        return mode.toCarPriceMode()
    }

    override val rawOpaqueResults: List<CarSearchResult> get() {
        val response = successfulResponseOrNull()
        val v8Results = response?.getRawOpaqueResults() ?: emptyList()
        return carSearchResultMapper.mapV8ToCarSearchResult(pollResponse, v8Results)
    }

    /**
     * Unlike the other list getters, these results are returned without going through the mapper.
     */
    override val rawResults: List<CarSearchResult> get() {
        val response = successfulResponseOrNull()
        return response?.getRawResults() ?: emptyList()
    }

    /**
     * Counts the stored response's raw results even when that response failed, whereas rawResults
     * is then empty.
     */
    override val rawResultsCount: Int get() = pollResponse?.rawResults?.size ?: 0

    override val rawResultsIds: List<String> get() {
        val results = successfulResponseOrNull()?.getRawResults() ?: return emptyList()
        return results.map { it.resultId }
    }

    override val searchId: String? get() = pollResponse?.searchId

    /**
     * The stored response itself acts as the Shareable, or null before the first poll.
     */
    override val shareable: Shareable? get() = pollResponse

    override val shouldHideInterstitial: Boolean get() = (pollResponse?.hasResultsWithPricesOrSearchComplete()).falseIfNull()

    /**
     * True only when a response exists and the error dialog classifies its error details as a
     * search-start error.
     */
    override val shouldShowErrorUserMessage: Boolean get() = pollResponse?.let { SearchStartErrorDialog.isSearchStartError(it.errorDetails) } == true
            ?: false

    override val yourFilters: List<StreamingPollYourFiltersEntry> get() = pollResponse?.yourFilters ?: emptyList()

    override fun isFirstPhaseComplete(): Boolean = (pollResponse?.isFirstPhaseComplete).falseIfNull()

    override fun isSafeToBroadcast(): Boolean = StreamingPollResponse.okayToBroadcast(pollResponse)

    override fun isSearchComplete(): Boolean = (pollResponse?.isSearchComplete).falseIfNull()

    /**
     * Needs both completion and a non-zero rawResultsCount. A complete search with zero results
     * gives false.
     */
    override fun isSearchCompleteWithResults(): Boolean = isSearchComplete() && rawResultsCount > 0

    /**
     * Always false for this provider.
     */
    override val isSearchServerDriven: Boolean get() = false

    // a fatal state only allows the search when it is marked safe
    override fun isSearchSafe(state: CarSearchState?): Boolean {
        // A fatal state whose isSafe is null also passes, because only an explicit false blocks.
        // The latest response must also have succeeded.
        return (state?.fatal == null || state.fatal?.isSafe != false) &&
                (pollResponse?.isSuccessful == true)
    }

    override fun isSuccessful(): Boolean = (pollResponse?.isSuccessful).falseIfNull()

    /**
     * Does nothing without filter data. Otherwise the stored filter data is adjusted with
     * yourFilters, but only when the response succeeded and yourFilters is non-empty.
     */
    override fun adjustYourFilters() {
        pollResponse?.filterData?.apply {
            if (pollResponse?.isSuccessful == true &&
                    ((pollResponse?.yourFilters) ?: emptyList()).isNotEmpty()) {
                pollResponse?.yourFilters?.also {
                    pollResponse?.filterData?.adjustYourFilters(it)
                }
            }
        }
    }

    override fun buildErrorMessageForLogging(): String {
        return ElvaVoException.buildMessageDetail(pollResponse)
    }

    /**
     * Searches the raw results, so it returns null whenever the response is missing or failed. If
     * ids repeat, the first match wins.
     */
    override fun findResultById(id: String): CarSearchResult? =
            rawResults.firstOrNull { it.resultId == id }

    /**
     * Needs a successful response with a non-empty sharing path.
     */
    override val canShare: Boolean get() {
        return pollResponse?.let {
            it.isSuccessful && it.sharingPath.isNullOrEmpty().not()
        } == true
    }

    /**
     * Only the first matching branch runs: failure, then completion, then first phase. For
     * example, a successful response that is both complete and past its first phase records only
     * completion. Tracking fires only when the mark call returns a time range.
     */
    override fun handleSearchTimings() {
        pollResponse?.let { safePollResponse ->
            if (!safePollResponse.isSuccessful) {
                ElvaVoService.markSearchComplete()?.let { timeRange ->
                    CarSearchResultsTracking.onSearchError(
                            safePollResponse.errorDetails?.code,
                            timeRange
                    )
                }
            } else if (safePollResponse.isSearchComplete) {
                ElvaVoService.markSearchComplete()?.let { timeRange ->
                    CarSearchResultsTracking.onSearchComplete(timeRange)
                }
            } else if (safePollResponse.isFirstPhaseComplete) {
                ElvaVoService.markFirstPhaseComplete()?.let { timeRange ->
                    CarSearchResultsTracking.onFirstPhaseComplete(timeRange)
                }
            }
        }
    }

    /**
     * Resets the filter data held by the stored response. Does nothing before the first poll.
     */
    override fun resetFilters() {
        pollResponse?.filterData?.reset()
    }
}
