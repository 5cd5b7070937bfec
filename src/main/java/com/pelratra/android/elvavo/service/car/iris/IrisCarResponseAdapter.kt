/*
 * Adapts a polling car search to the CarPollingSearchState contract by keeping a single search
 * session and answering every query from that session's current poll state. Each poll result goes
 * through onPollResponse, which rebuilds the session with the session builder and returns a new
 * CarSearchState. Filtering, sorting and ad collation go to the collator, and raw poll results
 * become CarSearchResult objects through the mapper. When there is no session or no response yet,
 * queries return empty lists, zero, false or null rather than failing. clearPollState drops the
 * session, so every query falls back to those empty answers until the next response arrives.
 */
package com.pelratra.android.elvavo.service.car.iris

import android.content.Context
import app.settings.ApplicationSettings
import carsearch.CarSearchState
import carsearch.SearchSort
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.getRoundedDisplayPrice
import com.pelratra.android.common.car.search.model.business.isInfoPrice
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.cars.data.iris.CarSearchResultMapper
import com.pelratra.android.search.cars.data.iris.CarSearchSessionBuilder
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.data.iris.mapToCarSearchResult
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.IrisCarFilterHintData as CarFilterHintData
import com.pelratra.android.search.cars.filter.CarSearchCheapestInfo
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.filters.iris.FilterEvaluator
import com.pelratra.android.search.filters.model.FilterSnapshotMode
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.car.CarFilterDataImpl
import com.pelratra.android.elvavo.service.car.CarPollingSearchState
import com.pelratra.android.elvavo.service.car.CarElvaVoState2
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import core.error.SearchErrorMapper as IrisSearchErrorMessageFactory
import search.poll.PollState
import search.poll.shouldShowErrorUserMessage
import search.results.IrisCarPagedResponse
import search.results.IrisCarSearchSession
import search.results.PollResponseDetails
import search.results2.SearchResultItem
import app.iris.car.PriceBasis
import app.iris.car.SortOrder
import sharing.Shareable
import kotlinx.coroutines.rx3.rxSingle

/**
 * The only mutable state is session. Every other member recomputes its answer from it on each
 * access, so repeated reads of a property filter, sort and map the results again.
 */
class IrisCarResponseAdapter(
    private val resultCollator: IxmeTraProcessor,
    private val carSearchResultMapper: CarSearchResultMapper,
    private val applicationSettings: ApplicationSettings,
    private val filterEvaluator: FilterEvaluator,
    private val sessionBuilder: CarSearchSessionBuilder,
    private val irisResponseDelegate: IrisPollResponseMapper,
    private val appContext: Context,
    private val irisErrorMessageFactory: IrisSearchErrorMessageFactory
) : CarPollingSearchState {

    /**
     * Marked volatile so that a session assigned in onPollResponse, which may run inside an Rx
     * subscription, is visible to threads that read the properties.
     */
    @Volatile
    var session: IrisCarSearchSession? = null

    /**
     * This is null whenever session is null. Nearly every getter below chains through it, which is
     * where their empty defaults come from.
     */
    private val pollState: PollState<IrisCarPollResponse>?
        get() = session?.state

    private val filterHistory: List<StreamingPollYourFiltersEntry>
        get() {
            val res = pollState?.responseOrNull?.filterHistory
            return res
                ?: emptyList()
        }

    /**
     * Checks the filtered results in recommended order and returns true at the first one that is
     * not an info price for the configured display mode. With no response, daysCount is 0.
     * CarPriceDisplayMode.valueOf throws if the stored option does not name a constant.
     */
    private val hasResultsWithPrice: Boolean
        get() {
            val priceOption = applicationSettings.selectedCarsPriceOption
            val displayMode = CarPriceDisplayMode.valueOf(priceOption)
            val daysCount = pollState?.responseOrNull?.daysCount ?: 0
            val results = getFilteredSortedResults(SearchSort.RECOMMENDED)
            if (results.isEmpty()) return false
            for (carSearchResult in results) {
                if (!displayMode.isInfoPrice(carSearchResult, daysCount)) return true
            }
            return false
        }

    override val canShare: Boolean
        get() = isSuccessful()

    override val currencyCode: String?
        get() = pollState?.responseOrNull?.currencyCode

    override val displayMessages: List<SearchDisplayMessage>
        get() = pollState?.responseOrNull?.displayMessages.orEmpty()

    override val filterData: CarFilterData?
        get() = session?.filterData

    /**
     * Uses the server-supplied filtered count, not the size of a locally filtered list. It is 0
     * when there is no response or the count is absent.
     */
    override val filteredResultCount: Int
        get() {
            val response = pollState?.responseOrNull
            return if (response != null) {
                response.filteredCount ?: 0
            } else 0
        }

    /**
     * Scans the mapped raw results, so active filters do not affect it, and stops at the first
     * private-rate-locked car.
     */
    override val hasPrivateRate: Boolean
        get() {
            val mappedResults = rawResults
            if (mappedResults.isEmpty()) return false
            for (car in mappedResults) {
                if (car.isPrivateRateLocked) return true
            }
            return false
        }

    override val hasResponse: Boolean
        get() {
            val response = pollState?.responseOrNull
            return response != null
        }

    /**
     * Turns true once polling completes, even if no result has a real price, so callers waiting on
     * it are not left hanging.
     */
    override val hasResultsWithPricesOrSearchComplete: Boolean
        get() = isSearchComplete() || hasResultsWithPrice

    override val hasSearchPollError: Boolean
        get() = pollState is PollState.Failure.ErrorPollState

    override fun isFirstPhaseComplete(): Boolean =
        pollState?.isFirstPhaseComplete == true

    override val isIrisCar: Boolean
        get() = true

    /**
     * Returns false only while a poll exists that has no response yet and has neither failed nor
     * completed. With no session at all it returns true.
     */
    override fun isSafeToBroadcast(): Boolean {
            val pollState = pollState
            return pollState == null ||
                pollState.responseOrNull != null ||
                pollState.isFailed ||
                pollState.isComplete
        }

    override fun isSearchComplete(): Boolean =
        pollState?.isComplete == true

    /**
     * Uses the raw, unfiltered count. A completed search whose filters hide every car still
     * returns true.
     */
    override fun isSearchCompleteWithResults(): Boolean =
        isSearchComplete() && rawResultsCount > 0

    override val isSearchServerDriven: Boolean
        get() = false

    override fun isSuccessful(): Boolean =
        pollState?.isSuccess == true

    override val pollError: StreamingPollError?
        get() = irisErrorMessageFactory.buildStreamingPollError(pollState)

    override val pollResponseDetails: PollResponseDetails?
        get() = pollState?.responseOrNull?.let { response ->
            irisResponseDelegate.getPollResponseDetails(response)
        }

    override val priceMode: PriceBasis?
        get() = session?.response?.priceMode

    /**
     * Opaque results are selected before mapping. With no response, the mapper receives a null
     * response and an empty list.
     */
    override val rawOpaqueResults: List<CarSearchResult>
        get() {
            val response = pollState?.responseOrNull
            val opaqueResults = response?.results
                ?.filter { it.isOpaque }
                .orEmpty()
            return carSearchResultMapper.mapIrisToCarSearchResult(response, opaqueResults)
        }

    /**
     * Both arguments may be null before the first response.
     */
    override val rawResults: List<CarSearchResult>
        get() {
            val response = pollState?.responseOrNull
            return carSearchResultMapper.mapIrisToCarSearchResult(
                response,
                response?.results
            )
        }

    override val rawResultsCount: Int
        get() {
            val results = pollState?.responseOrNull?.results
            return results?.size ?: 0
        }

    override val rawResultsIds: List<String>
        get() = pollState?.responseOrNull?.results
            ?.map { it.resultId }
            .orEmpty()

    override val searchFilterParameters: String?
        get() = session?.searchFilterParameters

    override val searchId: String?
        get() = pollState?.responseOrNull?.searchId

    override val searchSessionSort: SearchSort?
        get() = irisResponseDelegate.getSearchSessionSort(session)

    /**
     * The poll response itself serves as the Shareable, so this is null until a response arrives.
     */
    override val shareable: Shareable?
        get() = pollState?.let { it.responseOrNull }

    override val shouldHideInterstitial: Boolean
        get() {
            val pollState = pollState
            return pollState != null && pollState.isComplete && pollState.hasResults
        }

    override val shouldShowErrorUserMessage: Boolean
        get() =
            session?.state?.shouldShowErrorUserMessage == true

    override val yourFilters: List<StreamingPollYourFiltersEntry>
        get() = filterHistory

    override fun adjustYourFilters() {
        irisResponseDelegate.adjustYourFilters(
            pollState?.isSuccess == true,
            filterData,
            filterHistory
        )
    }

    override fun buildErrorMessageForLogging(): String? {
        return irisErrorMessageFactory.buildErrorMessageForLogging(pollState)
    }

    /**
     * Once session is null, every derived property returns its empty value, and the next
     * onPollResponse builds a session from null.
     */
    override fun clearPollState() {
        session = null
    }

    /**
     * Searches all raw results by resultId, ignoring filters, and maps only the match using the
     * response's feature and message maps. It returns null if there is no response or no match.
     */
    override fun findResultById(id: String): CarSearchResult? {
        val results = pollState?.responseOrNull?.let { response ->
            response.results.find {
                it.resultId == id
            }?.let { carSearchResult ->
                carSearchResult.mapToCarSearchResult(
                    response.carFeatureMap,
                    response.localizedMessageMap,
                    response.searchId,
                    priceMode = response.priceMode,
                    appContext = appContext
                )
            }
        }
        return results
    }

    /**
     * Reads session.response rather than the poll state's response. It combines the already
     * filtered and sorted results from searchState with ads from that response, and returns an
     * empty list when either is missing.
     */
    override fun getCollatedResultsWithAds(searchState: CarSearchState): List<SearchResultItem> {
        return session?.let { session ->
            session.response?.let { pollResponse ->
                resultCollator.collateResultsAndAds(
                    searchState.filteredSortedResults,
                    searchState.sortOrDefault,
                    pollResponse
                )
            }
        }
            .orEmpty()
    }

    override fun getCollatedResultsWithAdsCount(searchState: CarSearchState): Int {
        return getCollatedResultsWithAds(searchState).size
    }

    override fun getDefaultFilteredSortedResults(sort: SearchSort): List<CarSearchResult> {
        val response = pollState?.responseOrNull
        val results = resultCollator.getDefaultFilteredAndSortedResults(
            response,
            filterData,
            sort.toCartSortType()
        )
        return carSearchResultMapper.mapIrisToCarSearchResult(response, results)
    }

    /**
     * Builds two pieces of hint data from two result sets. First, raw results are filtered and
     * sorted by ascending price. Second, the cheapest price is taken from the mapped CHEAPEST
     * list. For example, if the raw filtered prices are 80, 100 and 120 and the cheapest mapped
     * price is 100, the count is 1 and the hint car is the 80 one.
     */
    override fun getFilterHintData(
        searchState: CarSearchState,
        carFilterEvaluator: CarStreamingFilter<CarSearchResult>
    ): CarSearchCheapestInfo {
        val response = pollState?.responseOrNull
        val filteredResults = resultCollator.filterAndSortResults(
            response,
            filterData,
            SortOrder.PRICE_ASCENDING,
            FilterSnapshotMode.DEFAULT
        )

        val filteredSortedResults = getFilteredSortedResults(SearchSort.CHEAPEST)
        val cheapestCar = filteredSortedResults.minByOrNull { it.totalPrice }
        val cheapestCarPrice: BigDecimal? = cheapestCar?.totalPrice
        // Maps only the first, lowest-priced raw result, so the mapper does not convert the whole
        // list for one car.
        val cheapestCheapestCar: CarSearchResult? = filteredResults.firstOrNull()?.let { irisCarPollResult ->
            carSearchResultMapper.mapIrisToCarSearchResult(
                response,
                listOf(irisCarPollResult)
            )?.firstOrNull()
        }
        // This is null, not 0, when no cheapest mapped car exists.
        val numberOfCarsWithlowerPriceThanSelected = cheapestCarPrice?.let { cheapestPriceSeen ->
            filteredResults.filter {
                // A null totalPrice gives a null comparison and is not counted. Cars equal to the
                // cheapest price are excluded too, since only a strictly lower price counts.
                it.totalPrice?.compareTo(cheapestPriceSeen).let { it != null && it < 0 }
            }
        }?.count()

        return CarFilterHintData(
            numberOfCarsWithlowerPriceThanSelected,
            cheapestCheapestCar
        )
    }

    override fun getFilteredOpaqueResults(sort: SearchSort): List<CarSearchResult> {
        val response = pollState?.responseOrNull
        val opaqueResults = resultCollator.filterAndSortOpaqueResults(
            response,
            filterData,
            sort.toCartSortType()
        )
        return carSearchResultMapper.mapIrisToCarSearchResult(response, opaqueResults)
    }

    /**
     * With no response, the collator is skipped and the mapper receives null results.
     */
    override fun getFilteredSortedResults(sort: SearchSort): List<CarSearchResult> {
        val response = pollState?.responseOrNull
        val results = response?.let {
            resultCollator.filterAndSortResults(
                it,
                filterData,
                sort.toCartSortType()
            )
        }
        return carSearchResultMapper.mapIrisToCarSearchResult(response, results)
    }

    override fun getFilteredSortedResultsCount(sort: SearchSort): Int {
        return getFilteredSortedResults(sort).count()
    }

    /**
     * Returns the rounded display price of the first result, in the given sort, that is not an
     * info price. For example, with CHEAPEST where the first two results are info-priced, the
     * third result's price is returned. It returns null when the response, currency code or a
     * qualifying result is missing.
     */
    override fun getPriceForFilteredCheapestResultForSort(context: Context, sort: SearchSort): String? {
        val response = pollState?.responseOrNull
        if (response != null) {
            val currencyCode = response.currencyCode
            if (currencyCode != null) {
                val priceOption = applicationSettings.selectedCarsPriceOption
                val displayMode = CarPriceDisplayMode.valueOf(priceOption)
                val results = getFilteredSortedResults(sort)
                val daysCount = response.daysCount ?: 0
                val result = results.firstOrNull { !displayMode.isInfoPrice(it, daysCount) }
                if (result != null) {
                    return displayMode.getRoundedDisplayPrice(
                        context,
                        result,
                        currencyCode,
                        daysCount,
                        result.isTotalPriceFinal
                    )
                }
            }
        }
        return null
    }

    override fun handleSearchTimings() {
        pollState?.let {
            // Passes the error code only when pollError has details; otherwise it passes null.
            irisResponseDelegate.handleSearchTimings(it, pollError?.errorDetails?.code)
        }
    }

    override fun isSearchSafe(state: CarSearchState?): Boolean {
        // Returns true only for a PollSuccess state. Failure and in-progress states return false.
        return pollState is PollState.PollSuccess
    }

    /**
     * isFirstResponse and uiState must be computed before session is reassigned, because the
     * rebuilt session will already carry a response. The builder receives the previous session, so
     * each poll builds on the last one.
     */
    override suspend fun onPollResponse(
        state: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections?,
        request: StreamingCarSearchRequest,
        previousState: CarSearchState,
        pagedResponse: IrisCarPagedResponse?
    ): CarSearchState {
        // A paged response is logged as an error but is still passed to the session builder.
        if (pagedResponse != null) Logger.error(null, "Paged response is not supported for the standard adapter")

        // The first successful response arrives while the session has no response yet
        val isFirstResponse = state.isSuccess && (session?.response == null)
        val uiState = state.mapUiState()
        session = sessionBuilder.build(session, state, preFiltering, request, false, pagedResponse)

        // The filter data is deep-copied so the returned state does not share mutable filter
        // objects with the session. A non-CarFilterDataImpl type yields a null active filter
        // state.
        val deepCopiedFilterState = (session?.filterData as? CarFilterDataImpl)?.deepCopy()
        return CarElvaVoState2.CarSearchStateBuilder(previousState)
            .setUiState(uiState)
            .setActiveFilterState(deepCopiedFilterState)
            .setIsFirstResponse(isFirstResponse)
            .build()
    }

    /**
     * Single.defer starts the coroutine on each subscription rather than when this method is
     * called, so nothing runs until someone subscribes.
     */
    override fun onPollResponseProxy(
        state: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections?,
        request: StreamingCarSearchRequest,
        previousState: CarSearchState,
        pagedResponse: IrisCarPagedResponse?
    ): Single<CarSearchState> = Single.defer {
        rxSingle {
            onPollResponse(state, preFiltering, request, previousState, pagedResponse)
        }
    }

    /**
     * Resets two sources in order. The evaluator resets the filters listed in the response's
     * filter data, then the session's filter data is reset. With no response, only the session's
     * filters are reset.
     */
    override fun resetFilters() {
        val filters = pollState?.responseOrNull?.filterData?.allFilters.orEmpty()
        filterEvaluator.resetAll(filters)
        filterData?.reset()
    }

    /**
     * Only CHEAPEST and RECOMMENDED have dedicated orders. Every other sort falls through to
     * distance ascending.
     */
    private fun SearchSort.toCartSortType(): SortOrder {
        return when (this) {
            SearchSort.CHEAPEST -> SortOrder.PRICE_ASCENDING
            SearchSort.RECOMMENDED -> SortOrder.RANK_ASCENDING
            else -> SortOrder.DISTANCE_ASCENDING
        }
    }
}
