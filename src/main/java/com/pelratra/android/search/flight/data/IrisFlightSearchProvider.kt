/*
 * Implements FlightSearchRepository on top of the coroutine-based SearchPollingClient. search
 * gives the client the flight data source, the incremental handler, the Flight product type and
 * the parameters, then exposes the resulting flow to Rx callers. asObservable is cold, so the flow
 * is collected only when the Observable is subscribed, and each subscription collects it
 * separately.
 */
package com.pelratra.android.search.flight.data

import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.map
import search.poll.PollState
import search.poll.ProductType
import kotlinx.coroutines.rx3.asObservable

class IrisFlightSearchProvider(
    private val searchPollingClient: SearchPollingClient,
    private val dataSource: IrisFlightSearchDataSource,
    private val incrementalHandler: FlightSearchIncrementalHandler
) : FlightSearchRepository {

    override fun search(searchParameters: FlightSearchParameters): Observable<PollState<GenericFlightPollResponse>> {
        // The data source does the per-poll network work, and the incremental handler supplies the
        // next request and clears the cache when a new search starts.
        val pollSearchFlow = searchPollingClient.pollSearch(
            source = dataSource,
            incrementalHandler = incrementalHandler,
            vertical = ProductType.Flight,
            request = searchParameters
        )

        // Converts the polling flow into its Rx counterpart, emitting only the poll results
        return pollSearchFlow.map { it.result }.asObservable()
    }
}
