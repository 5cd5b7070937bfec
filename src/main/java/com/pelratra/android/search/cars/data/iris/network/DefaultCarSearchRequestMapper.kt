/*
 * Turns a paged streaming car search request into the Iris request sent to the server, adding the
 * filter state and page settings. Mapping runs on the default dispatcher and reads the search
 * state at call time, so filters set before a page load apply to that page.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest
import cars.streaming.mapping.StreamingCarSearchMapper
import carsearch.CarSearchState
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.data.network.SearchRequestMapper
import com.pelratra.android.search.paging.SearchPagingRequest
import com.pelratra.core.coroutines.CoroutineDispatchers
import filter.selection.FilterStateBuilder
import search.results.IrisCarPagingConfig
import kotlinx.coroutines.withContext

class DefaultCarSearchRequestMapper(
    private val irisCarSearchRequestMapper: StreamingCarSearchMapper,
    private val irisFilterStateFactory: FilterStateBuilder<CarFilterData, CarsFilterSelections>,
    private val searchStateRepository: CarSearchStateRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
) : SearchRequestMapper<StreamingCarSearchRequest, IrisCarSearchRequest> {

    private suspend fun getFilterState(searchState: CarSearchState): String? {
        val filterData = searchState.filterData
        val prefilters = searchState.preFiltering
        // Prefilters take precedence and are combined with any filter data. With filter data only,
        // it is used alone, and with neither, no filter state is sent.
        return when {
            prefilters != null -> irisFilterStateFactory.buildFilterState(prefilters, filterData)
            filterData != null -> irisFilterStateFactory.buildFilterState(filterData)
            else -> null
        }
    }

    override suspend fun mapRequest(request: SearchPagingRequest<StreamingCarSearchRequest>): IrisCarSearchRequest =
        withContext(coroutineDispatchers.default) {
            val searchState = searchStateRepository.searchState
            val filterState = getFilterState(searchState)
            irisCarSearchRequestMapper.mapServerDrivenRequest(
                request.parameters,
                filterState = filterState,
                irisCarPagingConfig = IrisCarPagingConfig(request.page, request.pageSize),
            )
        }
}
