/*
 * Contract for starting, updating and repolling an Iris flight search. Each call takes a nullable
 * request and returns a Disposable that the caller uses to stop that search.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import io.reactivex.rxjava3.disposables.Disposable

interface IrisSearchClient {
    fun startSearch(request: StreamingFlightSearchRequest?, preFiltering: FlightsFilterSelections?, priceCheckSearchId: String?): Disposable
    fun updateSearch(request: StreamingFlightSearchRequest?): Disposable
    fun repollSearch(request: StreamingFlightSearchRequest?, handleExpiredOrFailedSearch: Boolean): Disposable
}
