/*
 * Declares what callers can read and trigger on a car search's state. Readable parts are raw and
 * opaque results, views filtered and sorted by a SearchSort, filter data and hints, completion and
 * error flags, and currency and price details. The interface holds no data of its own, so
 * implementations decide how results are filtered, sorted, counted and collated with ads. Several
 * queries take a CarSearchState or a sort, so one state object can answer for whatever filters and
 * ordering the caller passes.
 */
package com.pelratra.android.elvavo.service.car

import android.content.Context
import carsearch.CarSearchState
import carsearch.SearchSort
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarSearchCheapestInfo
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import app.iris.car.PriceBasis
import search.results2.SearchResultItem
import search.results.PollResponseDetails
import sharing.Shareable

interface CarElvaVoState {
    val searchId: String?

    val yourFilters: List<StreamingPollYourFiltersEntry?>?

    val filterData: CarFilterData?

    val shareable: Shareable?

    val pollResponseDetails: PollResponseDetails?

    fun getFilterHintData(searchState: CarSearchState, carFilterEvaluator: CarStreamingFilter<CarSearchResult>): CarSearchCheapestInfo

    /**
     * The list itself is never null, but its entries may be, so callers iterating it must skip
     * null items.
     */
    val rawResults: List<CarSearchResult?>

    fun getDefaultFilteredSortedResults(sort: SearchSort): List<CarSearchResult?>

    fun findResultById(id: String): CarSearchResult?

    fun getFilteredSortedResults(sort: SearchSort): List<CarSearchResult?>

    /**
     * Unlike rawResults, both the list and its entries are nullable here.
     */
    val rawResultsIds: List<String?>?

    val rawResultsCount: Int

    /**
     * Takes a sort, while filteredResultCount below takes none.
     */
    fun getFilteredSortedResultsCount(sort: SearchSort): Int

    val filteredResultCount: Int

    fun getCollatedResultsWithAdsCount(searchState: CarSearchState): Int

    fun getCollatedResultsWithAds(searchState: CarSearchState): List<SearchResultItem?>?

    val rawOpaqueResults: List<CarSearchResult?>?

    fun getFilteredOpaqueResults(sort: SearchSort): List<CarSearchResult?>

    val hasResponse: Boolean

    val displayMessages: List<SearchDisplayMessage?>?

    fun getPriceForFilteredCheapestResultForSort(context: Context, sort: SearchSort): String?

    fun adjustYourFilters()

    fun resetFilters()

    val hasSearchPollError: Boolean

    val pollError: StreamingPollError?

    fun handleSearchTimings()

    val currencyCode: String?

    val hasResultsWithPricesOrSearchComplete: Boolean

    val shouldShowErrorUserMessage: Boolean

    fun isFirstPhaseComplete(): Boolean

    fun isSuccessful(): Boolean

    fun isSearchCompleteWithResults(): Boolean

    fun isSearchComplete(): Boolean

    fun buildErrorMessageForLogging(): String?

    val canShare: Boolean

    val isSearchServerDriven: Boolean

    /**
     * Accepts a null state, so implementations must give an answer even when no state is passed.
     */
    fun isSearchSafe(state: CarSearchState?): Boolean

    fun isSafeToBroadcast(): Boolean

    val hasPrivateRate: Boolean

    val isIrisCar: Boolean

    val priceMode: PriceBasis?

    val shouldHideInterstitial: Boolean
}
