/*
 * Nested link object of that response; the URL itself may be null.
 */
package com.pelratra.android.search.teldavo

import kotlinx.serialization.Serializable

@Serializable
data class UniversalLinkUrl(
  val url: String?,
)
