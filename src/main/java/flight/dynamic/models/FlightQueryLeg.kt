/*
 * A flight query leg made of two location details plus date and cabin strings.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so decoding fails if any field is absent.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightQueryLeg")
data class FlightQueryLeg(
    val origin: FlightQueryLocationDetails,
    val destination: FlightQueryLocationDetails,
    val date: String,
    val cabin: String,
)
