/*
 * Wraps a single integer count so it serializes as a one-field object.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class DynamicFlightAvailableResultsCountResponse(
    val count: Int
)
