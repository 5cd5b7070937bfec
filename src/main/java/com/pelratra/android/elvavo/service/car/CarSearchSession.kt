package com.pelratra.android.elvavo.service.car

import com.pelratra.android.search.cars.data.iris.network.IrisCarPagingResult
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import kotlinx.coroutines.flow.Flow

/**
 * Abstraction for Car Search Streaming Sessions
 */
interface CarSearchSession {

    /**
     * Starts searching, polling and saving the results.
     *
     * @param request streaming search request
     * @param preFiltering initial filters
     * @return the paging result of the first poll
     */
    suspend fun startSearch(request: StreamingCarSearchRequest, preFiltering: CarsFilterSelections): IrisCarPagingResult

    /**
     * Gets the details state from a certain result id.
     *
     * @param resultId result id as base query for details
     * @return a flow emitting the details state
     */
    fun getCarDetailsState(resultId: String): Flow<CarSearchViewState>
}
