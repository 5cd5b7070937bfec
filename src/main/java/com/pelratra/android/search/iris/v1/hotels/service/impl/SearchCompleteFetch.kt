/*
 * Hands the response, a result list and start and end bounds to the mapper, which chooses between
 * mapping priced results and reporting that the search is complete.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse

internal class SearchCompleteFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val response: IrisHotelSearchResponse,
    private val results: List<HotelSearchResult2>,
    private val start: Int,
    private val end: Int,
) {
    operator fun invoke() = mapper.mapResultsWithPriceOrSearchComplete(response, results, start, end)
}
