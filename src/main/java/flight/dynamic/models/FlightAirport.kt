/*
 * Serializable airport record whose four string fields have no defaults, so decoding fails unless
 * every field is present.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightAirport")
data class FlightAirport(
    val displayName: String,
    val fullDisplayName: String,
    val cityCode: String,
    val cityName: String,
)
