/*
 * Computes how many results the current search would return, running on the default dispatcher. It
 * reads the stored search state, turns any filter data into a filter state, and maps the request,
 * search id and filters into a count request before sending it. Network failures are logged and
 * become null instead of being thrown.
 */
package com.pelratra.android.search.cars.data.iris.network

import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import filter.selection.FilterStateBuilder
import kotlinx.coroutines.withContext

class CarAvailableResultsCountUseCase(
    private val carSearchStateRepository: CarSearchStateRepository,
    private val remoteDataSource: AvailableResultsCountService,
    private val irisCarSearchRequestMapper: StreamingCarSearchMapper,
    private val irisFilterStateFactory: FilterStateBuilder<CarFilterData, CarsFilterSelections>,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    suspend operator fun invoke(): Int? {
        return withContext(coroutineDispatchers.default) {
            val searchState = carSearchStateRepository.searchState
            val filterState = searchState.filterData?.let { irisFilterStateFactory.buildFilterState(it) }
            // Without a stored request the call returns null and nothing is sent, though any
            // filter state has already been built.
            val request = searchState.request ?: return@withContext null
            val mappedRequest = irisCarSearchRequestMapper.mapResultsCountRequest(request, searchState.searchId, filterState)

            // suspendRunCatching wraps the call in a Result; a failure, or a response whose count
            // is null, gives null.
            suspendRunCatching { remoteDataSource.getAvailableResultsCount(mappedRequest) }
                .onFailure { Logger.error(message = "Failed to obtain results count", throwable = it) }
                .getOrNull()?.count
        }
    }
}
