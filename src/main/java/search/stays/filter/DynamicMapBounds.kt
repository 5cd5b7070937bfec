/*
 * Describes a map area by optional corner points, serialized under "ne" and "sw", plus an optional
 * center.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicMapBounds(
    @SerialName("ne")
    val northEast: DynamicGeoPoint? = null,
    @SerialName("sw")
    val southWest: DynamicGeoPoint? = null,
    val center: DynamicGeoPoint? = null
)
