/*
 * Performs a single car search poll. It calls the poll API and converts the raw response into an
 * IrisCarPollResponse, both inside the default dispatcher, and gives the mapper the request that
 * produced the response.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.data.iris.PollResponseMapper
import com.pelratra.android.search.data.network.SearchPoller
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext

class IrisCarSearchDataSource(
    private val irisCarSearchApi: IrisCarPollApi,
    private val dispatchers: CoroutineDispatchers,
    private val irisCarResultMapper: PollResponseMapper,
) : SearchPoller<IrisCarSearchRequest, IrisCarPollResponse> {

    override suspend fun poll(searchRequest: IrisCarSearchRequest): IrisCarPollResponse {
        return withContext(dispatchers.default) {
            val response = irisCarSearchApi.poll(searchRequest)
            irisCarResultMapper.mapToPollResponse(response, searchRequest)
        }
    }
}
