/*
 * Captures the mapper, results keyed by id, the id list and the response, so that one call of the
 * instance answers whether any result carries points. The answer is false whenever the mapper's
 * settings turn cash back off.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import app.iris.dralevik.HotelResult
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse

internal class CashBackPointsFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val resultsById: Map<String, HotelResult>,
    private val ids: List<String>,
    private val response: IrisHotelSearchResponse,
) {
    // Points are only checked when cash back is enabled
    operator fun invoke() = mapper.applicationSettings.isCashBackEnabled &&
        mapper.hasResultsWithPoints(resultsById, ids, response)
}
