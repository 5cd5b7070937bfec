/*
 * Serializable summary of one flight leg whose route, airline, duration and stops are all plain
 * strings.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class DisplayFlightLeg(
    val origin:String,
    val destination:String,
    val airline:String,
    val duration:String,
    val stops:String,
)
