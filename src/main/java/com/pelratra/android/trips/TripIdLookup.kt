package com.pelratra.android.trips

import io.reactivex.rxjava3.core.Maybe as l_2

interface TripIdLookup {
    /**
     * The result itself is nullable, so callers must handle a null return.
     */
    fun findTripIdBySearchResultId(resultId: String): l_2<String>?
}
