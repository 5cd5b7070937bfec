/*
 * Holds a serializable flight summary in which the display flight, price and price category may be
 * absent and default to null, while similarFlights must always be present for decoding to succeed.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightDetails")
data class FlightDetails(
    val displayFlight: DisplayFlight? = null,
    val price: Price? = null,
    val similarFlights: Int,
    val priceCategory: PriceCategory? = null,
)
