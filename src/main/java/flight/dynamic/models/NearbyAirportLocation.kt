/*
 * A DynamicSearchLocation variant that pairs one airport with nearby airport codes and serializes
 * under the name nearbyAirports.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nearbyAirports")
data class NearbyAirportLocation(
    val airport: String,
    val nearbyAirportCodes: List<String>,
) : DynamicSearchLocation
