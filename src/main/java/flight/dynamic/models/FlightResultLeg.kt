/*
 * Pairs a leg id with its segments, which serialize as a nested list because FlightResultSegment
 * is also serializable.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightResultLeg(
    val id: String,
    val segments: List<FlightResultSegment>
)
