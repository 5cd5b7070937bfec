package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A filter reset operation.
 *
 * @property name Filter to reset
 * @property title Title of filter
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightFilterReset")
data class FlightFilterReset(
    val name: String,
    val title: String,
    val filterGroup: String,
    val isOnly: Boolean? = null,
    val valueSetItem: Boolean? = null
)
