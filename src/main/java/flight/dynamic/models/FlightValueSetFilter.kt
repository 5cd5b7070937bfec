/*
 * Holds a serializable filter made of a required list of filter items and an optional
 * combinationMethod string that defaults to null when absent.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightValueSetFilter")
data class FlightValueSetFilter(
    val items: List<FlightFilterItem>,
    val combinationMethod: String? = null,
)
