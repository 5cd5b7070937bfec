/*
 * Serializable segment holding only a string id, used as the elements of FlightResultLeg's segment
 * list.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightResultSegment(
    val id: String
)
