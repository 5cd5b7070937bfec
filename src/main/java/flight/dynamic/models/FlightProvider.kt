/*
 * Serializable provider record holding a display name, an optional quality score and the
 * provider's logo images.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing logoUrls key decodes as an empty list; providerQualityScore has no default, so it must
 * be present, though it may be null.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightProvider")
data class FlightProvider(
    val displayName: String,
    val providerQualityScore: FlightProviderQualityScore?,
    val logoUrls: List<FlightProviderImage> = emptyList()
)
