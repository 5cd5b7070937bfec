/*
 * Holds one flight leg for kotlinx serialization: a duration, its segments, and arrival and
 * departure strings, under a fixed serial name.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightLeg")
data class FlightLeg(
    val duration: Int,
    val segments: List<FlightLegSegment>,
    val arrival: String,
    val departure: String,
)
