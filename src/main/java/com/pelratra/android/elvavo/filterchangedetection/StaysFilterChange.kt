package com.pelratra.android.elvavo.filterchangedetection

import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest

/**
 * Stays filter changes.
 *
 * @property previousState filter data before the recent update
 * @property newState filter data upon the recent update
 * @property searchId unique search identifier
 * @property isLoggedIn whether the user is signed in or not
 * @property request [StaysSearchRequest] of the search
 */
data class StaysFilterChange(
    val previousState: HotelFilterData?,
    val newState: HotelFilterData,
    val searchId: String,
    val isLoggedIn: Boolean,
    val request: StaysSearchRequest?
)
