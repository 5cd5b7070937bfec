package com.pelratra.android.elvavo.results.filters.car

import com.pelratra.android.search.cars.filter.CarFilterData

/**
 * Builds the filter-state query parameter sent with a car details request.
 */
interface CarFilterSearchParam {
    fun getFSQueryParam(data: CarFilterData?): String
}
