/*
 * Declares a mapping from a nullable poll response and nullable poll results to a list of car
 * search results.
 */
package com.pelratra.android.search.cars.data.iris

import com.pelratra.android.common.car.search.model.business.CarSearchResult
import search.results.CarSearchPollResult

interface CarSearchResultMapper {
    fun mapIrisToCarSearchResult(
        pollResponse: IrisCarPollResponse?,
        results: List<CarSearchPollResult>?
    ): List<CarSearchResult>
}
