/*
 * Serializable holder of one optional string that defaults to null when it is absent from the
 * input.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.DynamicFlightFilterParams")
data class DynamicFlightFilterParams(
    val fs: String? = null,
)
