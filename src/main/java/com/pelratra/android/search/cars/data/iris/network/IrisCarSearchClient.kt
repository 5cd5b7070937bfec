/*
 * Starts a streaming car search and exposes its progress as an RxJava Observable of
 * CarSearchState. The request is mapped to an Iris request, reusing the search id of the current
 * state when one exists. That request goes to SearchPollingClient together with the data source
 * and the incremental updater. Each poll result is folded into the previous state, so every
 * emission is the cumulative state after that poll.
 */
package com.pelratra.android.search.cars.data.iris.network

import carsearch.CarSearchState
import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.data.network.SearchPollingClient
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.await
import search.poll.ProductType

class IrisCarSearchClient(
    private val irisCarSearchRequestMapper: StreamingCarSearchMapper,
    private val searchPollingClient: SearchPollingClient,
    private val dataSource: IrisCarSearchDataSource,
    private val incrementalHandler: IrisPollRequestUpdater,
    private val carSearchStateRepository: CarSearchStateRepository,
) : CarSearchStarter {

    override fun startSearch(
        request: StreamingCarSearchRequest,
        currentState: CarSearchState?,
    ): Observable<CarSearchState> {
        val irisRequest = irisCarSearchRequestMapper.map(
            request = request,
            searchId = currentState?.searchId,
        )
        // scan emits its seed first, so subscribers get the given state, or the repository's state
        // when none is given, before any poll result. Each later step suspends on the Rx merge and
        // passes no paged response.
        return searchPollingClient.pollSearch(
            dataSource,
            incrementalHandler,
            ProductType.Car,
            irisRequest
        ).scan(currentState ?: carSearchStateRepository.searchState) { previousState, irisRequestState ->
            previousState.setIrisPollResponseAndMergeWithPrevious(
                irisRequestState.result,
                request,
                null
            ).await()
        }.asObservable()
    }
}
