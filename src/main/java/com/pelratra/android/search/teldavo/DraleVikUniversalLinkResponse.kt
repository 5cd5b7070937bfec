/*
 * Deserialized body of the universal link request; its link object may be absent.
 */
package com.pelratra.android.search.teldavo

import kotlinx.serialization.Serializable

@Serializable
data class DraleVikUniversalLinkResponse(
  val universalLinkUrl: UniversalLinkUrl?,
)
