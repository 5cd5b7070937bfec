/*
 * Enumerates how stay prices are quoted, as a serializable enum.
 */
package search.stays.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Each constant maps to the string in its SerialName.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.StayPriceMode")
enum class StayPriceMode { @SerialName("total") TOTAL, @SerialName("nightly-base") NIGHTLY_BASE, @SerialName("nightly-total") NIGHTLY_TOTAL }
