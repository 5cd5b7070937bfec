/*
 * Serializable poll metadata: a currency code with two optional values.
 */
package search.stays.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only currencyCode has no default, so decoding fails when that key is missing.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.StayPollMetadata")
data class StayPollMetadata(
    val currencyCode: String,
    val impressionCount: Int? = null,
    val isSearchHereEligible: Boolean? = null,
)
