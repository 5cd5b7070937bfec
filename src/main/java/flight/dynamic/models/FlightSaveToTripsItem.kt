/*
 * Serializable result item holding only a result id; polymorphic encoding tags it
 * saveToTripsPromoBanner.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("saveToTripsPromoBanner")
data class FlightSaveToTripsItem(
  val resultId: String,
) : FlightResultItem
