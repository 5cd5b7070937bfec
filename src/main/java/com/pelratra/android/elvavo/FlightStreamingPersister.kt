/*
 * Implements the flight request persister by forwarding each request, with the context and handler
 * stored at construction, to the flight model's persistBeforeSearch extension.
 */
package com.pelratra.android.elvavo

import android.content.Context
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.model.flight.persistBeforeSearch

/**
 * Persister for flights search
 */
class FlightStreamingPersister(
    private val context: Context,
    private val staysSearchParamsManager: ElvaVoRequestHandler
) : FlightRequestPersister {

    override fun persisRequest(request: StreamingFlightSearchRequest) {
        // Only the context and handler are supplied; the last three arguments stay null.
        request.persistBeforeSearch(context, staysSearchParamsManager, null, null, null)
    }
}
