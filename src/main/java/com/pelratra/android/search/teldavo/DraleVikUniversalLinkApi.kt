/*
 * Retrofit GET to a full caller-supplied URL, returning the universal link response.
 */
package com.pelratra.android.search.teldavo

import retrofit2.http.GET
import retrofit2.http.Url

interface DraleVikUniversalLinkApi {

  @GET
  suspend fun getDraleVikUniversalUrl(@Url url: String): DraleVikUniversalLinkResponse
}
