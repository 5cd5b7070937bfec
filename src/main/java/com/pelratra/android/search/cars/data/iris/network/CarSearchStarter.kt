/*
 * Declares starting a streaming car search from an optional current state, returning an Observable
 * of search states.
 */
package com.pelratra.android.search.cars.data.iris.network

import carsearch.CarSearchState
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import io.reactivex.rxjava3.core.Observable

interface CarSearchStarter {
    fun startSearch(request: StreamingCarSearchRequest, currentState: CarSearchState?): Observable<CarSearchState>
}
