/*
 * Declares the V8 mapping contract, which turns a nullable poll response and a nullable DTO list
 * into shared car search results.
 */
package com.pelratra.android.elvavo.service.car.iris

import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.elvavo.model.car.CarPollResponse
import com.pelratra.android.elvavo.model.car.CarSearchResultDto

interface V8CarSearchResultMapper {
    fun mapV8ToCarSearchResult(
        pollResponse: CarPollResponse?,
        results: List<CarSearchResultDto>?
    ): List<CarSearchResult>
}
