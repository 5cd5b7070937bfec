/*
 * Turns raw filter data into the V8 filter shape through the mapper, using the response's city ids
 * and the request's location when invoked.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import app.iris.filter.IrisHotelSearchFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse

internal class FilterDataFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val filterData: IrisHotelSearchFilterData,
    private val response: IrisHotelSearchResponse,
    private val request: StaysSearchRequest,
) {
    operator fun invoke() = with(mapper) {
        filterData.toV8FilterData(
            response.cityIds.orEmpty(),
            request.location
        )
    }
}
