package flight.dynamic.models

import kotlinx.serialization.Serializable

/**
 * A composite filter that combines a list of filter items using a combination method.
 */
@Serializable
data class FlightCompositeFilter(
    val items: List<Provider>,
    val combinationMethod: String? = null,
)
