/*
 * Holds an optional latitude and longitude pair for kotlinx.serialization.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both coordinates default to null, so missing keys still decode.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.DynamicGeoPoint")
data class DynamicGeoPoint(
    val lat: Double? = null,
    val lng: Double? = null
)
