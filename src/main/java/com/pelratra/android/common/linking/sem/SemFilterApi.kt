/*
 * Declares a Retrofit suspend call that resolves a comma-free raw tags string into a list of
 * filter tags.
 */
package com.pelratra.android.common.linking.sem

import com.pelratra.android.common.linking.sem.model.SemFilterTag
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SemFilterApi {

    /**
     * Each request carries a fixed session-error-check header.
     */
    @GET("/i/api/sem/tags/v1/filterTags")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun resolveFilterTags(@Query("tags") tags: String): List<SemFilterTag>
}
