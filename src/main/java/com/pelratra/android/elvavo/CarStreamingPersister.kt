package com.pelratra.android.elvavo

import android.content.Context
import com.pelratra.android.search.cars.elvavo.CarRequestPersister
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler

/**
 * Persister for car search
 */
class CarStreamingPersister(private val context: Context, private val staysSearchParamsManager: ElvaVoRequestHandler) : CarRequestPersister {

    /**
     * Delegates to the top-level persistBeforeSearch in the car model package, using the context
     * and request handler given at construction.
     */
    override fun persisRequest(request: StreamingCarSearchRequest) {
        com.pelratra.android.elvavo.model.car.persistBeforeSearch(request, context, staysSearchParamsManager)
    }
}
