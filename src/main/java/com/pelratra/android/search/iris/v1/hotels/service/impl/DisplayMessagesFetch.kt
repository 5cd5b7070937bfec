/*
 * Converts the response's display messages into search display messages through the mapper's
 * extension when the instance is invoked.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse

internal class DisplayMessagesFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val response: IrisHotelSearchResponse,
) {
    operator fun invoke() = with(mapper) {
        response.displayMessages.toSearchDisplayMessages()
    }
}
