/*
 * Holds a serializable pair of base and total price, both of which are required when decoding.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightFees")
data class FlightFees(
    val basePrice: Price,
    val totalPrice: Price,
)
