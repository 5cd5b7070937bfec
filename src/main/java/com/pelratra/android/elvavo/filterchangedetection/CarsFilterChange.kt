/*
 * Holds one car filter update: an optional earlier filter state, the new state, search id, login
 * flag and optional request.
 */
package com.pelratra.android.elvavo.filterchangedetection

import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest

data class CarsFilterChange(
    val previousState: CarFilterData?,
    val newState: CarFilterData,
    val searchId: String,
    val isLoggedIn: Boolean,
    val request: StreamingCarSearchRequest?
)
