/*
 * Serializable search leg: only origin and destination are required, and the other fields fall
 * back to their declared defaults when absent.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class RequestLeg(
    val origin: DynamicSearchLocation,
    val destination: DynamicSearchLocation,
    val date: String? = null,
    val flex: RequestFlex = RequestFlex.EXACT,
    val weekendTime: WeekendTime? = null,
    val cabinClass: CabinClass = CabinClass.ECONOMY
)
