/*
 * Holds a streaming car search request with its optional filter selections, sort and search start
 * time.
 */
package com.pelratra.android.elvavo.results.list.car

import carsearch.SearchSort
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import java.time.LocalTime

data class CarSearchRequestParams(
    val request: StreamingCarSearchRequest,
    val filterSelections: CarsFilterSelections?,
    val sort: SearchSort?,
    val searchStartTime: LocalTime? = null,
)
