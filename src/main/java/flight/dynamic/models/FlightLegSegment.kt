/*
 * Serializable leg segment carrying airport-change and date-mismatch flags plus an optional
 * layover.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

/**
 * Omitted flags decode as false and a missing layover decodes as null.
 */
@Serializable
data class FlightLegSegment(
    val id: String,
    val hasOriginAirportChange: Boolean = false,
    val hasDestinationAirportChange: Boolean = false,
    val isDepartureDateMismatch: Boolean = false,
    val isArrivalDateMismatch: Boolean = false,
    val layover: FlightSegmentLayover? = null,
)
