/*
 * Contract for building an ExploreQuery from an optional request and the current state, with a
 * default airport code supplied lazily.
 */
package com.pelratra.android.explore.repository

import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreQuery

interface ExploreQueryMapper {
    suspend fun mapRequest(
        request: ExploreRequest? = null,
        currentState: ExploreState?,
        defaultAirportCode: suspend () -> String?,
    ): ExploreQuery
}
