/*
 * Region variant of DynamicSearchLocation, carrying only a free-text location query.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "region" is this variant's serialized type name.
 */
@Serializable
@SerialName("region")
data class RegionLocation(
    val locationQuery: String
) : DynamicSearchLocation
