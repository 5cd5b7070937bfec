/*
 * Builds the paged car search results for one request. A cold flow resets stored results when the
 * request changes, starts the search state and emits the request once. That emission records a
 * search count and stores the pickup and dropoff pair. The flow then switches to the repository's
 * paging flow, turning each raw item into a positioned car result or a DraleVik impression, all on
 * the io dispatcher. Every new collection repeats the reset check, tracking and filter store.
 */
package com.pelratra.android.search.cars.domain

import android.content.Context
import androidx.paging.PagingData
import androidx.paging.map
import dralevik.car.mapToDraleVikImpression
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.cars.data.iris.mapToCarSearchResult
import com.pelratra.android.search.cars.data.iris.network.CarSearchPagingRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchPagingSourceFactory
import com.pelratra.android.search.cars.data.iris.network.CarSearchRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.filters.StoreToReapplyFiltersRepository
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import search.results2.SearchResultItem
import app.search.tracking.SearchTracker
import com.pelratra.android.search.cars.data.iris.CarSearchResultWithPosition
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetCarSearchPagingDataUseCase(
    private val carSearchPagingRepository: CarSearchPagingRepository,
    private val carSearchRepository: CarSearchRepository,
    private val carSearchStateRepository: CarSearchStateRepository,
    private val currencyRepository: CurrencyRepository,
    private val appContext: Context,
    private val dispatchers: CoroutineDispatchers,
    private val searchCountTracker: SearchTracker,
    private val storeToReapplyFiltersSearchExecutedRepository: StoreToReapplyFiltersRepository,
    private val remoteMediatorFactory: CarSearchPagingSourceFactory,
    private val searchPagingConfigFactory: SearchPagingConfigFactory,
) {

    companion object {
        /**
         * Passed unchanged as the page origin prefix of every DraleVik impression this class maps.
         */
        private const val PAGE_ORIGIN_PREFIX = "C..RP..L"
    }

    operator fun invoke(
        request: StreamingCarSearchRequest,
        preFiltering: CarsFilterSelections?,
    ): Flow<PagingData<SearchResultItem>> {
        return flow {
            // Cached pages survive when an equal request is searched again, judged by !=, while
            // any different request wipes them before the new search state starts.
            if (carSearchStateRepository.searchState.request != request) {
                carSearchPagingRepository.clearResults()
            }
            carSearchRepository.startSearchState(request, preFiltering)
            // Emitted only after startSearchState returns, so the paging flow below never starts
            // before the search state has been started for this request.
            emit(request)
        }
            .onEach {
                // Runs once per collection, because the upstream flow emits a single value, so one
                // collection counts as exactly one tracked search.
                trackSearch()
                storeFilters(request)
            }
            .flatMapLatest { request ->
                carSearchPagingRepository
                    .getCarSearchPagingData(
                        request,
                        remoteMediatorFactory,
                        searchPagingConfigFactory,
                    )
                    .map { pagingData ->
                        pagingData.map {
                            // A poll result takes priority when an item carries both kinds. An
                            // item with neither throws IllegalStateException when its page is
                            // transformed.
                            when {
                                it.carSearchPollResult != null -> CarSearchResultWithPosition(
                                    result = it.carSearchPollResult.mapToCarSearchResult(
                                        carFeatureMap = it.carFeatureMap,
                                        localizedMessageMap = it.localizedMessageMap,
                                        searchId = it.searchId,
                                        priceMode = it.priceMode,
                                        appContext = appContext
                                    ),
                                    resultPosition = it.position
                                )

                                // The selected currency is read as each item is mapped, not once
                                // per search, so a currency change affects items mapped after it.
                                it.carDraleVik != null -> it.carDraleVik.mapToDraleVikImpression(
                                    currencyCode = currencyRepository.selectedCurrencyCode,
                                    pageOriginPrefix = PAGE_ORIGIN_PREFIX
                                )

                                else -> throw IllegalStateException("Unknown item type for Cars search results")
                            }
                        }
                    }
            }
            .flowOn(dispatchers.io)
    }

    /**
     * Records the search only when both pickup and dropoff are non-null. A request missing either
     * location stores nothing.
     */
    private fun storeFilters(request: StreamingCarSearchRequest) {
        request.pickupLocation?.let { pickUp ->
            request.dropoffLocation?.let { dropOff ->
                storeToReapplyFiltersSearchExecutedRepository.carsSearchExecuted(pickUp, dropOff)
            }
        }
    }

    private fun trackSearch() {
        searchCountTracker.trackCarSearch()
    }
}
