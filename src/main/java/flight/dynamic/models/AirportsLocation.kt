/*
 * A DynamicSearchLocation holding a list of airport strings.
 */
package flight.dynamic.models

import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic JSON, the type value "airports" selects this subtype.
 */
@Serializable
@SerialName("airports")
@JsonClassDiscriminator("locationType")
data class AirportsLocation(
    val airports: List<String>
) : DynamicSearchLocation
