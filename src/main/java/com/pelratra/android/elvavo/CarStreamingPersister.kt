package com.pelratra.android.elvavo

import android.content.Context
import com.pelratra.android.search.cars.elvavo.CarRequestPersister
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.model.car.persistBeforeSearch

/**
 * Persister for car search
 */
class CarStreamingPersister(private val context: Context, private val staysSearchParamsManager: ElvaVoRequestHandler) : CarRequestPersister {

    /**
     * Delegates to the request's persistBeforeSearch in the car model package, using the context
     * and request handler given at construction.
     */
    override fun persisRequest(request: StreamingCarSearchRequest) {
        request.persistBeforeSearch(context, staysSearchParamsManager)
    }
}
