/*
 * Retrofit endpoint that expands a tiny URL hash into its full URL.
 */
package com.pelratra.android.core.deeplink.parser

import retrofit2.http.GET
import retrofit2.http.Query

internal interface TinyUrlService {
    @GET("/a/api/urlshortener/getFullUrl")
    suspend fun expandTinyUrl(@Query("urlHash") urlHash: String): TinyUrlExpansionResponse
}
