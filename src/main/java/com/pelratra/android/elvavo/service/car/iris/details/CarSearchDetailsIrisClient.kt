/*
 * Turns a car details lookup into a stream of view states through the Iris search service.
 * fetchCarDetails wraps getCarDetailsFlow and adapts its Kotlin Flow to an RxJava Observable.
 * getCarDetailsFlow checks the search state, builds a filter state and an Iris request from it,
 * then maps each search response to a view state through CarDetailsStateFactory.
 */
package com.pelratra.android.elvavo.service.car.iris.details

import carsearch.CarSearchState
import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.cars.data.iris.IrisCarSearchService
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.elvavo.service.car.CarDetailsStateFactory
import com.pelratra.android.elvavo.service.car.CarSearchViewState
import filter.selection.FilterStateBuilder
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asObservable

/**
 * Fetches and maps a car details iris search into a [CarSearchViewState].
 */
class CarSearchDetailsIrisClient(
        private val searchController: IrisCarSearchService,
        private val irisCarSearchRequestMapper: StreamingCarSearchMapper,
        private val irisFilterStateFactory: FilterStateBuilder<CarFilterData, CarsFilterSelections>,
        private val carDetailsStateFactory: CarDetailsStateFactory
) : CarDetailsService {

    override fun fetchCarDetails(
            state: CarSearchState,
            searchId: String?,
            result: CarSearchResult,
            currency: String?
    ): Observable<CarSearchViewState> {
        // The try only covers exceptions thrown while the flow is being built; errors emitted
        // later during collection pass through to the Observable.
        return try {
            getCarDetailsFlow(state, searchId, result.resultId, result, currency)
        } catch (e: Throwable) {
            Logger.error("Car details Iris", "Error fetching car details", e)
            // On such a failure the caller gets exactly one error state.
            flowOf(CarSearchViewState.createError(state, result))
        }.asObservable()
    }

    override fun getCarDetailsFlow(
            state: CarSearchState,
            searchId: String?,
            resultId: String,
            result: CarSearchResult?,
            currency: String?
    ): Flow<CarSearchViewState> {
        val request = state.request
        // A missing or invalid request yields a single loading state, and no search is made.
        return if (request == null || !state.isRequestValid()) {
            flowOf(CarSearchViewState.createLoading(state, result))
        } else {
            // Without filter data, filterState is null and is passed to the mapper as null.
            val filterState = state
                    .filterData
                    ?.let { irisFilterStateFactory.buildFilterState(it) }
            val irisRequest = irisCarSearchRequestMapper.map(
                    request,
                    searchId,
                    resultId,
                    true,
                    filterState
            )
            // Every response the search flow emits becomes its own view state, so subscribers may
            // receive several updates.
            searchController.search(irisRequest)
                    .map { response ->
                        carDetailsStateFactory.create(response, result, state, searchId, resultId)
                    }
        }
    }
}
