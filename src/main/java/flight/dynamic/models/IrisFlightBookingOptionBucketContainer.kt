/*
 * Serializable pair of id and type; neither has a default, so decoding input that lacks either
 * field fails.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.IrisFlightBookingOptionBucketContainer")
data class IrisFlightBookingOptionBucketContainer(
    val id: String, val type: String,
)
