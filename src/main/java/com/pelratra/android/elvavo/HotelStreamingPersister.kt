/*
 * Implements the hotel request persister by passing each stays search request, along with the
 * context and handler kept since construction, to HotelSearchPersistence.persistBeforeSearch.
 */
package com.pelratra.android.elvavo

import android.content.Context
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.hotel.HotelSearchPersistence
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler

class HotelStreamingPersister(
    private val context: Context,
    private val staysSearchParamsManager: ElvaVoRequestHandler
) : HotelRequestPersister {

    override fun persisRequest(request: StaysSearchRequest) {
        HotelSearchPersistence.persistBeforeSearch(request, context, staysSearchParamsManager)
    }
}
