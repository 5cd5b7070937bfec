/*
 * Adapts the poll states of a server-driven Iris car search to the CarPollingSearchState contract.
 * All state sits in one session, which is replaced on each poll response. Every getter re-derives
 * its value from that session's PollState and paged responses on each read. onPollResponse
 * rebuilds the session through CarSearchSessionBuilder and then derives a new CarSearchState from
 * the previous one, and onPollResponseProxy exposes the same work as an Rx Single. Operations that
 * need client-side collation, opaque results or broadcast checks throw
 * UnsupportedOperationException.
 */
package com.pelratra.android.elvavo.service.car.iris

import android.content.Context
import app.iris.car.PriceBasis
import app.iris.car.SortOrder
import app.settings.ApplicationSettings
import carsearch.CarSearchState
import carsearch.SearchSort
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.isInfoPrice
import core.error.SearchErrorMapper
import com.pelratra.android.preferences.currency.PriceFormatter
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
import search.poll.PollState
import search.poll.shouldShowErrorUserMessage
import search.results.CarSearchPollResult
import search.results.IrisCarPagedResponse
import search.results.IrisCarSearchSession
import search.results.PollResponseDetails
import search.results2.SearchResultItem
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.car.CarFilterDataImpl
import com.pelratra.android.elvavo.service.car.CarPollingSearchState
import com.pelratra.android.elvavo.service.car.CarElvaVoState2
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import sharing.Shareable

class IrisCarServerDrivenResponseAdapter(
    private val carSearchResultMapper: CarSearchResultMapper,
    private val applicationSettings: ApplicationSettings,
    private val priceFormatter: PriceFormatter,
    private val sessionBuilder: CarSearchSessionBuilder,
    private val filterEvaluator: FilterEvaluator,
    private val irisResponseDelegate: IrisPollResponseMapper,
    private val appContext: Context,
    private val irisErrorMessageFactory: SearchErrorMapper
) : CarPollingSearchState {

    /**
     * Volatile so that a session swapped in by onPollResponse or cleared by clearPollState is seen
     * by readers on other threads; null means no poll yet or cleared, and then getters fall back
     * to null, empty, zero or false.
     */
    @Volatile
    var session: IrisCarSearchSession? = null

    private val filterHistory: List<StreamingPollYourFiltersEntry>
        get() = pollState?.responseOrNull?.filterHistory ?: emptyList()

    /**
     * Rebuilt on every read; each page's server-driven items are narrowed to CarSearchPollResult
     * and mapped against the latest poll response, not that page's own response.
     */
    private val pagedResults: Map<Int, List<CarSearchResult>>
        get() = session?.pagedResponse?.currentPagedResults?.mapValues { (_, value) ->
            value.serverDrivenResults.filterIsInstance<CarSearchPollResult>()
                .let { carSearchResultMapper.mapIrisToCarSearchResult(pollResponse, it) }
        } ?: emptyMap()

    private val pollResponse: IrisCarPollResponse?
        get() = pollState?.responseOrNull

    private val pollState: PollState<IrisCarPollResponse>?
        get() = session?.state

    override val hasResponse: Boolean
        get() = pollState?.responseOrNull != null

    override val hasSearchPollError: Boolean
        get() = pollState is PollState.Failure.ErrorPollState

    override val priceMode: PriceBasis?
        get() = pollResponse?.priceMode

    /**
     * The same pages as pagedResults, left unmapped and with all item types kept.
     */
    val pagedPollResponse: Map<Int, IrisCarPollResponse>
        get() = session?.pagedResponse?.currentPagedResults ?: emptyMap()

    override val pollResponseDetails: PollResponseDetails?
        get() = pollState?.responseOrNull?.run(irisResponseDelegate::getPollResponseDetails)

    /**
     * Needs both completion and results; with no session the null-safe comparisons make this
     * false.
     */
    override val shouldHideInterstitial: Boolean
        get() = pollState?.isComplete == true && pollState?.hasResults == true

    override val displayMessages: List<SearchDisplayMessage>
        get() = pollState?.responseOrNull?.displayMessages ?: emptyList()

    override val yourFilters: List<StreamingPollYourFiltersEntry>
        get() = filterHistory

    override val filterData: CarFilterData?
        get() = session?.filterData

    override val searchFilterParameters: String?
        get() = session?.searchFilterParameters

    /**
     * The mapper receives pollState even when it is null, so whether an error exists is decided
     * there.
     */
    override val pollError: StreamingPollError?
        get() = irisErrorMessageFactory.buildStreamingPollError(pollState)

    /**
     * The poll response itself serves as the Shareable.
     */
    override val shareable: Shareable?
        get() = pollState?.responseOrNull

    override val currencyCode: String?
        get() = pollState?.responseOrNull?.currencyCode

    override val rawResultsCount: Int
        get() = pollResponse?.totalResultsCount ?: 0

    override val filteredResultCount: Int
        get() = pollResponse?.filteredCount ?: 0

    /**
     * Flattens the pages in the map's iteration order; no client-side filtering or sorting is
     * applied.
     */
    override val rawResults: List<CarSearchResult>
        get() = pagedResults.values.flatten()

    override val rawOpaqueResults: List<CarSearchResult>
        get() = throw UnsupportedOperationException(UNSUPPORTED_ERROR)

    /**
     * Short-circuits, so the price check runs only while the search is still incomplete.
     */
    override val hasResultsWithPricesOrSearchComplete: Boolean
        get() = isSearchComplete() || hasResultsWithPrice()

    override val hasPrivateRate: Boolean
        get() = pollResponse?.hasPrivateRate ?: false

    /**
     * Reads ids from the unmapped pages, so it skips the mapping cost of rawResults.
     */
    override val rawResultsIds: List<String>
        get() = session?.pagedResponse?.currentPagedResults?.values
            ?.flatMap { it.serverDrivenResults }
            ?.filterIsInstance<CarSearchPollResult>()
            ?.map { it.resultId } ?: emptyList()

    override val searchId: String?
        get() = pollState?.responseOrNull?.searchId

    override val shouldShowErrorUserMessage: Boolean
        get() = session?.state?.shouldShowErrorUserMessage ?: false

    override val searchSessionSort: SearchSort?
        get() = irisResponseDelegate.getSearchSessionSort(session)

    override val isSearchServerDriven: Boolean
        get() = true

    override val isIrisCar: Boolean
        get() = true

    override fun isSuccessful(): Boolean = pollState?.isSuccess ?: false

    override val canShare: Boolean
        get() = isSuccessful()

    override fun clearPollState() {
        // Dropping the session resets every derived property at once.
        session = null
    }

    override fun handleSearchTimings() {
        // Nothing is timed until a poll state exists.
        val currentPollState = pollState ?: return

        irisResponseDelegate.handleSearchTimings(
            carPollState = currentPollState,
            errorCode = pollError?.errorDetails?.code
        )
    }

    override suspend fun onPollResponse(
        state: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections?,
        request: StreamingCarSearchRequest,
        previousState: CarSearchState,
        pagedResponse: IrisCarPagedResponse?
    ): CarSearchState {
        // Read before the session is replaced, because it checks the previous session's response:
        // a first successful poll on a null session gives true, and later polls give false.
        val isFirstResponse = state.isSuccess && session?.response == null
        val uiState = state.mapUiState()
        // The current session is passed in, so the builder can combine it with the new state and
        // paged response.
        session = sessionBuilder.build(
            currentSession = session,
            state = state,
            preFiltering = preFiltering,
            request = request,
            isServerDriven = true,
            pagedResponse = pagedResponse
        )
        // Only a CarFilterDataImpl is carried into the UI state; any other type yields null, and
        // the deep copy keeps the returned state from sharing mutable filters with the session.
        val activeFilterState = session?.filterData as? CarFilterDataImpl
        // setSort is called only when the response's sort maps to a car sort; otherwise the
        // builder's sort from previousState stays. adjustYourFilters runs after build, against the
        // new session.
        return CarElvaVoState2.CarSearchStateBuilder(previousState)
            .setUiState(uiState)
            .setPreFiltering(preFiltering)
            .setActiveFilterState(activeFilterState?.deepCopy())
            .setIsFirstResponse(isFirstResponse)
            .apply { pollResponse?.sort.mapToCarSort()?.let(::setSort) }
            .build()
            .apply { adjustYourFilters() }
    }

    // Bridges the suspending handler into an Rx Single, started lazily on subscription
    override fun onPollResponseProxy(
        state: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections?,
        request: StreamingCarSearchRequest,
        previousState: CarSearchState,
        pagedResponse: IrisCarPagedResponse?
    ): Single<CarSearchState> {
        // Disposing the subscription cancels the coroutine that rxSingle launches.
        return Single.defer {
            rxSingle {
                onPollResponse(
                    state,
                    preFiltering,
                    request,
                    previousState,
                    pagedResponse
                )
            }
        }
    }

    /**
     * Counts the server's total, not the loaded pages, so a complete search with unloaded pages
     * still passes.
     */
    override fun isSearchCompleteWithResults(): Boolean = isSearchComplete() && rawResultsCount > 0

    override fun getCollatedResultsWithAdsCount(searchState: CarSearchState): Int {
        // Counts every server-driven item of the latest response, including non-result entries;
        // searchState is ignored.
        return pollResponse?.serverDrivenResults?.size ?: 0
    }

    override fun findResultById(id: String): CarSearchResult? {
        // Searches every loaded page but maps the match with the latest response's feature map,
        // messages, search id and price mode.
        val response = session?.pagedResponse?.currentPagedResults ?: return null
        return response.values.flatMap { it.serverDrivenResults }
            .filterIsInstance<CarSearchPollResult>()
            .firstOrNull { it.resultId == id }
            ?.mapToCarSearchResult(
                pollResponse?.carFeatureMap,
                pollResponse?.localizedMessageMap,
                pollResponse?.searchId,
                pollResponse?.priceMode,
                appContext
            )
    }

    /**
     * The sort argument is ignored, because the server has already filtered and ordered the
     * results.
     */
    override fun getFilteredSortedResults(sort: SearchSort): List<CarSearchResult> = rawResults
    /**
     * The server's filtered count, which can exceed the number of results loaded so far.
     */
    override fun getFilteredSortedResultsCount(sort: SearchSort): Int = pollResponse?.filteredCount ?: 0

    override fun getCollatedResultsWithAds(searchState: CarSearchState): List<SearchResultItem> =
        throw UnsupportedOperationException(UNSUPPORTED_ERROR)

    override fun getFilterHintData(
        searchState: CarSearchState,
        carFilterEvaluator: CarStreamingFilter<CarSearchResult>
    ): CarSearchCheapestInfo {
        val response = pollResponse
        // Number of results hidden by the active filters; none when no filters are set
        val hiddenCount = when {
            // Only an empty string counts as no filters; null falls through, so total 120 and
            // filtered 45 give 75 hidden.
            searchState.filterParameters?.length == 0 -> 0
            else -> (response?.totalResultsCount ?: 0) - (response?.filteredCount ?: 0)
        }
        return CarFilterHintData(hiddenCount, null, response?.cheapestPrice)
    }

    /**
     * Null when there is no response, no currency code or no top price for the mapped sort;
     * CHEAPEST, for example, looks up PRICE_ASCENDING.
     */
    override fun getPriceForFilteredCheapestResultForSort(context: Context, sort: SearchSort): String? {
        return pollState?.responseOrNull?.run {
            val currencyCode = currencyCode ?: return null
            topPricePerSortType?.get(toIrisCarSortType(sort))?.run {
                priceFormatter.formatPriceRounded(this, currencyCode)
            }
        }
    }

    override fun getFilteredOpaqueResults(sort: SearchSort): List<CarSearchResult> =
        throw UnsupportedOperationException(UNSUPPORTED_ERROR)


    override fun getDefaultFilteredSortedResults(sort: SearchSort): List<CarSearchResult> =
        throw UnsupportedOperationException(UNSUPPORTED_ERROR)

    override fun isSafeToBroadcast(): Boolean = throw UnsupportedOperationException(UNSUPPORTED_ERROR)

    override fun isSearchSafe(state: CarSearchState?): Boolean {
        // Only a PollSuccess state counts, and the state argument is ignored.
        return pollState is PollState.PollSuccess
    }

    override fun isSearchComplete(): Boolean = pollState?.isComplete ?: false

    /**
     * Depends on the current session, so it must follow the session update, as in onPollResponse.
     */
    override fun adjustYourFilters() {
        irisResponseDelegate.adjustYourFilters(
            isSuccess = pollState?.isSuccess ?: false,
            filterData = filterData,
            filterHistory = filterHistory
        )
    }

    override fun resetFilters() {
        // Resets the evaluator with the response's filter list, then separately resets the
        // session's filter data; with no response the evaluator receives an empty list.
        val allFilters = pollState?.responseOrNull?.filterData?.allFilters ?: emptyList()
        filterEvaluator.resetAll(allFilters)
        filterData?.reset()
    }

    override fun buildErrorMessageForLogging(): String {
        return irisErrorMessageFactory.buildErrorMessageForLogging(pollState)
    }

    override fun isFirstPhaseComplete(): Boolean {
        return pollState?.isFirstPhaseComplete == true
    }

    private fun hasResultsWithPrice(): Boolean {
        // valueOf throws IllegalArgumentException if the stored setting is not a
        // CarPriceDisplayMode name.
        val priceOption = CarPriceDisplayMode.valueOf(applicationSettings.selectedCarsPriceOption)
        // With no response the day count is 0 and is passed to isInfoPrice as it stands.
        val daysCount = pollState?.responseOrNull?.daysCount ?: 0
        val results = getFilteredSortedResults(SearchSort.RECOMMENDED)
        if (results.isEmpty()) {
            return false
        }
        // True as soon as one result has a price that is not an info price.
        return results.any { !priceOption.isInfoPrice(it, daysCount) }
    }

    private fun toIrisCarSortType(sort: SearchSort): SortOrder {
        // An exhaustive when expression, so a new SearchSort member fails compilation until it is
        // mapped here.
        return when (sort) {
            SearchSort.CHEAPEST -> SortOrder.PRICE_ASCENDING
            SearchSort.RECOMMENDED -> SortOrder.RANK_ASCENDING
            SearchSort.CLOSEST_TO_USER, SearchSort.CLOSEST -> SortOrder.DISTANCE_ASCENDING
        }
    }

    companion object {
        /**
         * One message shared by every unsupported operation, so the failures read the same.
         */
        private const val UNSUPPORTED_ERROR = "Unsupported for server-driven searches"
    }
}
