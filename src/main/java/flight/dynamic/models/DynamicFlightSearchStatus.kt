/*
 * Bundles a flight search's trip type, bags, travellers and ordered query legs into one
 * serializable value.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.DynamicFlightSearchStatus")
data class DynamicFlightSearchStatus(
    val tripType: FlightTripType,
    val bags: FlightBags,
    val travelers: FlightTravellers,
    val legs: List<FlightQueryLeg>,
)
