/*
 * Runs a streaming car search session and serves details for its results. startSearch starts the
 * search state in the search repository, then performs and saves the first poll.
 * getCarDetailsState reads the state repository's current search state. It returns a one-item
 * error or loading flow when that state cannot support a details request, and otherwise returns
 * the details client's flow running on the IO dispatcher.
 */
package com.pelratra.android.elvavo.service.car

import androidx.paging.LoadType
import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.cars.data.iris.network.CarSearchRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.data.iris.network.IrisCarPagingResult
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchPoller
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import com.pelratra.android.elvavo.service.car.iris.details.CarSearchDetailsIrisClient
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import search.poll.ProductType
import search.results.SearchUiState

/**
 * Implementation of [CarSearchSession] interface
 */
internal class DefaultCarSearchSession(
    private val carSearchStateRepository: CarSearchStateRepository,
    private val carSearchRepository: CarSearchRepository,
    private val carSearchDetailsClient: CarSearchDetailsIrisClient,
    private val dispatchers: CoroutineDispatchers,
    private val carSearchPoller: IrisCarSearchPoller,
    private val searchPagingConfigProvider: SearchPagingConfigFactory
) : CarSearchSession {

    override suspend fun startSearch(request: StreamingCarSearchRequest, preFiltering: CarsFilterSelections): IrisCarPagingResult {
        // The state is started before any poll. Page 0 with LoadType.REFRESH then loads the first
        // page as a fresh load, sized by the car paging config.
        carSearchRepository.startSearchState(request, preFiltering)

         return carSearchPoller
            .pollAndSaveResults(
                page = 0,
                pageSize = searchPagingConfigProvider.getPagingSize(ProductType.Car),
                loadType = LoadType.REFRESH,
                carSearchRequest = request,
            )
    }

    override fun getCarDetailsState(
        resultId: String
    ): Flow<CarSearchViewState> {
        // Read once here, and that one value is passed to every branch below.
        val searchState = carSearchStateRepository.searchState
        // result is null when the id is not in the state. Every branch passes it on unchanged.
        val result = searchState.findResultById(resultId)

        // Error is checked before request validity, so an errored search reports error even if its
        // request is also invalid.
        if (isErrorState(searchState)) {
            return flowOf(CarSearchViewState.createError(searchState, result))
        }

        // An invalid request gives a single loading state rather than an error.
        if (!searchState.isRequestValid()) {
            return flowOf(CarSearchViewState.createLoading(searchState, result))
        }

        return getCarDetailsFlow(searchState, resultId, result)
    }

    private fun isErrorState(searchState: CarSearchState) = searchState.uiState == SearchUiState.ERROR

    private fun getCarDetailsFlow(
        searchState: CarSearchState,
        resultId: String,
        result: CarSearchResult?
    ): Flow<CarSearchViewState> {
        // runCatching only covers exceptions thrown while building the flow. Errors raised later,
        // during collection, reach the collector instead.
        return runCatching {
            // flowOn runs the upstream of the details flow on the IO dispatcher and leaves the
            // collector in its own context.
            carSearchDetailsClient.getCarDetailsFlow(
                state = searchState,
                searchId = searchState.searchId,
                resultId = resultId,
                result = result,
                currency = searchState.currencyCode
            )
                .flowOn(dispatchers.io)
        }.getOrElse {
            Logger.error("Car details Iris", "Error fetching car details", it)
            flowOf(CarSearchViewState.createError(searchState, result))
        }
    }
}
