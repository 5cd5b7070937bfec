package com.pelratra.android.search.teldavo

import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2

/**
 * Called with the impression's universal link; the response may carry no link.
 */
interface DraleVikUniversalLinkApi {

  @f_2
  suspend fun getDraleVikUniversalUrl(@y_2 url: String): DraleVikUniversalLinkResponse
}
