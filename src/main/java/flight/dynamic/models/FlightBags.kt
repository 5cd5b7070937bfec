/*
 * Serializable counts of checked and carry-on bags for a flight.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightBags(
    val checked : Int,
    val carryon : Int
)
