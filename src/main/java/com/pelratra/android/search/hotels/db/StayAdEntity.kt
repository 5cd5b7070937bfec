/*
 * Serializable record that pairs an ad result with its search id and list position.
 */
package com.pelratra.android.search.hotels.db

import hotels.result.DynamicAdResult
import kotlinx.serialization.Serializable

@Serializable
data class StayAdEntity(
    val searchId: String?, val ad: DynamicAdResult,
    val position: Int = 0
)
