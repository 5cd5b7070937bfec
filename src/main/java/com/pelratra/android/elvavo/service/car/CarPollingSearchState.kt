/*
 * Extends the car search state contract with the poll step. That step takes a poll state, optional
 * pre-filter selections, the request, the previous CarSearchState and an optional paged response,
 * and produces the next CarSearchState. The suspending and Single-returning forms take identical
 * arguments, so coroutine and RxJava callers can drive the same step. Beyond that it adds
 * searchFilterParameters, searchSessionSort and clearPollState, and re-declares CarElvaVoState's
 * members.
 */
package com.pelratra.android.elvavo.service.car

import android.content.Context
import carsearch.CarSearchState
import carsearch.SearchSort
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarSearchCheapestInfo
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import io.reactivex.rxjava3.core.Single
import search.poll.PollState
import app.iris.car.PriceBasis
import search.results2.SearchResultItem
import search.results.IrisCarPagedResponse
import search.results.PollResponseDetails
import sharing.Shareable

/**
 * Polling-capable search state: adds poll-response handling, clearPollState, filter parameters and
 * the session sort to CarElvaVoState.
 */
interface CarPollingSearchState : CarElvaVoState {
    /**
     * The result is returned rather than applied in place, so the caller must keep the returned
     * state as the next state. preFiltering and pagedResponse are nullable, so an implementation
     * must handle a poll with neither selections nor a paged response.
     */
    suspend fun onPollResponse(
        state: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections?,
        request: StreamingCarSearchRequest,
        previousState: CarSearchState,
        pagedResponse: IrisCarPagedResponse?
    ): CarSearchState

    /** Reactive counterpart of [onPollResponse].  */
    fun onPollResponseProxy(
        state: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections?,
        request: StreamingCarSearchRequest,
        previousState: CarSearchState,
        pagedResponse: IrisCarPagedResponse?
    ): Single<CarSearchState>

    /**
     * Nullable, so a state may have no filter parameters to report.
     */
    val searchFilterParameters: String?

    val searchSessionSort: SearchSort?

    override val searchId: String?

    override val yourFilters: List<StreamingPollYourFiltersEntry?>?

    override val filterData: CarFilterData?

    override val shareable: Shareable?

    override val pollResponseDetails: PollResponseDetails?

    override fun getFilterHintData(searchState: CarSearchState, carFilterEvaluator: CarStreamingFilter<CarSearchResult>): CarSearchCheapestInfo

    /**
     * The overrides below re-declare CarElvaVoState members with unchanged signatures and
     * add no contract of their own.
     */
    override val rawResults: List<CarSearchResult?>

    override fun getDefaultFilteredSortedResults(sort: SearchSort): List<CarSearchResult?>

    override fun findResultById(id: String): CarSearchResult?

    override fun getFilteredSortedResults(sort: SearchSort): List<CarSearchResult?>

    /**
     * Unlike rawResults, both this list and its entries may be null.
     */
    override val rawResultsIds: List<String?>?

    override val rawResultsCount: Int

    override fun getFilteredSortedResultsCount(sort: SearchSort): Int

    override val filteredResultCount: Int

    override fun getCollatedResultsWithAdsCount(searchState: CarSearchState): Int

    override fun getCollatedResultsWithAds(searchState: CarSearchState): List<SearchResultItem?>?

    override val rawOpaqueResults: List<CarSearchResult?>?

    override fun getFilteredOpaqueResults(sort: SearchSort): List<CarSearchResult?>

    override val hasResponse: Boolean

    override val displayMessages: List<SearchDisplayMessage?>?

    override fun getPriceForFilteredCheapestResultForSort(context: Context, sort: SearchSort): String?

    override fun adjustYourFilters()

    /**
     * Only this interface declares it; CarElvaVoState alone cannot clear poll state.
     */
    fun clearPollState()

    /**
     * The contract does not tie resetFilters to clearPollState, so resetting filters says nothing
     * about the poll state.
     */
    override fun resetFilters()

    override val hasSearchPollError: Boolean

    override val pollError: StreamingPollError?

    override fun handleSearchTimings()

    override val currencyCode: String?

    override val hasResultsWithPricesOrSearchComplete: Boolean

    override val shouldShowErrorUserMessage: Boolean

    override fun isFirstPhaseComplete(): Boolean

    override fun isSuccessful(): Boolean

    override fun isSearchCompleteWithResults(): Boolean

    override fun isSearchComplete(): Boolean

    override fun buildErrorMessageForLogging(): String?

    override val canShare: Boolean

    override val isSearchServerDriven: Boolean

    /**
     * The state argument is nullable, so implementations must answer when none is passed.
     */
    override fun isSearchSafe(state: CarSearchState?): Boolean

    override fun isSafeToBroadcast(): Boolean

    override val hasPrivateRate: Boolean

    override val isIrisCar: Boolean

    /**
     * Nullable, so a search may carry no price basis.
     */
    override val priceMode: PriceBasis?

    override val shouldHideInterstitial: Boolean
}
