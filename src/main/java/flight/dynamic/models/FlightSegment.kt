/*
 * Serializable record of one flight leg: carrier, flight number, endpoints, arrival and departure
 * times and duration.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any field is missing, and both times stay as raw
 * strings.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightSegment")
data class FlightSegment(
    val airline: String,
    val flightNumber: String,
    val origin: String,
    val destination: String,
    val arrival: String,
    val departure: String,
    val duration: Int,
)
