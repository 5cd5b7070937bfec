/*
 * Holds an optional price and duration, each defaulting to null so serialized input may omit it.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightSortData")
data class FlightSortData(
    val price: Price? = null,
    val duration: String? = null
)
