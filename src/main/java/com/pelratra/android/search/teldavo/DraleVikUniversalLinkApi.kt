package com.pelratra.android.search.teldavo

import un.f_2
import un.y_2

/**
 * Called with the impression's universal link; the response may carry no link.
 */
interface DraleVikUniversalLinkApi {

  @f_2
  suspend fun getDraleVikUniversalUrl(@y_2 url: String): DraleVikUniversalLinkResponse
}
