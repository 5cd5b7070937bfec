package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a booking option from a provider.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightBookingOption")
data class FlightBookingOption(
    val bookingId: String,
    val providerCode: String,
    val displayPrice: Price,
    val fees: FlightFees,
    val currency: String
)
