/*
 * Serializable coordinate pair with an optional label.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires lat and lng; a missing name becomes null.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.IrisNamedPoint")
data class IrisNamedPoint(
    val name: String? = null,
    val lat: Double,
    val lng: Double,
)
