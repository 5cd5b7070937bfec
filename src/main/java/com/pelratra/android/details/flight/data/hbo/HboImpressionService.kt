package com.pelratra.android.details.flight.data.hbo

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * A remote service that sends HBO impressions to the back end.
 */
interface HboImpressionService {

    /**
     * Records the impression.
     *
     * @param queryPath the URL and query parameters of the URL to touch.
     */
    @GET("{queryPath}")
    @Headers("x-kayak-session-error-check: 403")
    suspend fun recordImpression(
        @Path(value = "queryPath", encoded = true)
        queryPath: String
    )
}
