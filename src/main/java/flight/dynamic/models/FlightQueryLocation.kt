/*
 * A serializable location with optional display text and an airport code.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either one may be omitted.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightQueryLocation")
data class FlightQueryLocation(
    val display: String? = null,
    val airportCode: String? = null,
)
