package com.pelratra.android.search.cars.elvavo

/**
 * Keeps a car search request as the last one searched, so the search form opens with it.
 */
interface CarRequestPersister {
    fun persisRequest(request: StreamingCarSearchRequest)
}
