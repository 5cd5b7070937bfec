/*
 * Holds a provider's name and image URLs for kotlinx serialization; only the two horizontal URLs
 * may be null.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed even though it differs from this package.
 */
@Serializable
@SerialName("com.example.android.search.flight.data.network.dynamic.models.FlightProviderImage")
data class FlightProviderImage(
    val name: String,
    val imageUrl: IrisUrl,
    val horizontalImageUrl: IrisUrl?,
    val wideHorizontalImageUrl: IrisUrl?,
)
