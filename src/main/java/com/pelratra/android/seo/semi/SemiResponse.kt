/*
 * Holds the landing page URL returned by the redirect resolver call.
 */
package com.pelratra.android.seo.semi

import kotlinx.serialization.Serializable

@Serializable
data class SemiResponse(val landingPageUrl: String)
