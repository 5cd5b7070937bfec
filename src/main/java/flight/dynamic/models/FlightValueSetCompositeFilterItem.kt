/*
 * Serializable filter holding a list of FlightFilterItem entries; items has no default, so it must
 * be supplied.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("valueSet")
@Serializable
data class FlightValueSetCompositeFilterItem(
    val type: String = "valueSet", val items: List<FlightFilterItem>
) : FilterItem
