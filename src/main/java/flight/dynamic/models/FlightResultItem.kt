package flight.dynamic.models

import kotlinx.serialization.Serializable

/**
 * One entry of a dynamic flight poll's result list. The entry's "type" names its subclass by the
 * subclass's @SerialName ("core", "filteredAirlineBanner", ...).
 */
@Serializable
sealed interface FlightResultItem
