/*
 * Groups query locations with a flag telling whether they are nearby.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightQueryLocationDetails(
    val locations: List<FlightQueryLocation>,
    val isNearby: Boolean
)
