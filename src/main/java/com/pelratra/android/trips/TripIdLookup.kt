/*
 * Maps a search result ID to a trip ID, returning a nullable Maybe.
 */
package com.pelratra.android.trips

import io.reactivex.rxjava3.core.Maybe

interface TripIdLookup {
    fun findTripIdBySearchResultId(resultId: String): Maybe<String>?
}
