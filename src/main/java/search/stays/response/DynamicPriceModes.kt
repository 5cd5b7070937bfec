/*
 * Serializable stay price-mode choices: options default to empty, and the default and current
 * modes both fall back to NIGHTLY_TOTAL.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.DynamicPriceModes")
data class DynamicPriceModes(
    val options: List<StayPriceMode> = emptyList(),
    @SerialName("default")
    val defaultMode: StayPriceMode = StayPriceMode.NIGHTLY_TOTAL,
    @SerialName("current")
    val currentMode: StayPriceMode = StayPriceMode.NIGHTLY_TOTAL,
)
