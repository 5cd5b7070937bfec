/*
 * Contract for storing search requests that arrive from deep links, with one method for each
 * search type. The return types differ. SymeTor returns a Completable, and stays returns nothing,
 * so it finishes synchronously. Cars and flights return the updated request in a Single, so
 * callers should use the emitted value.
 */
package com.pelratra.android.linking

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Methods for persisting incoming search requests from deep links.
 */
interface SearchRequestPersister {

    fun persistSymeTorRequest(request: SymeTorSearchRequest): Completable

    fun persistStaysRequest(request: StaysSearchRequest)

    /**
     * The emitted request is the updated one, which may differ from the argument.
     */
    fun updateAndPersistCarsRequest(request: StreamingCarSearchRequest): Single<StreamingCarSearchRequest>

    fun updateAndPersistFlightsRequest(request: StreamingFlightSearchRequest): Single<StreamingFlightSearchRequest>
}
