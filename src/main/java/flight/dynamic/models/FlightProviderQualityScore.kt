/*
 * Holds a serializable badge with a required type and text; only the description may be missing
 * from input, and it then defaults to null.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightProviderQualityScore")
data class FlightProviderQualityScore(
    val badgeType: String,
    val badgeText: String,
    val description: String? = null
)
