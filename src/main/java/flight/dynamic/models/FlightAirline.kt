/*
 * Serializable airline record that needs a logo URL and a name; the fee URL defaults to null when
 * it is absent.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightAirline")
data class FlightAirline(
    val logoUrl: IrisUrl,
    val name: String,
    val airlineFeeUrl: IrisUrl? = null,
)
