/*
 * Serializable FlightResultItem variant carrying booking options in flat, bucketed and grouped
 * forms, along with legs, ids and optional sponsorship data.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fsr identifies this variant in polymorphic FlightResultItem encoding.
 */
@Serializable
@SerialName("fsr")
data class FlightSponsoredResultItem(
    val resultId: String,
    val bookingOptions: List<FlightBookingOption>,
    val bookingOptionsBuckets: List<IrisFlightBookingOptionBucketContainer>,
    val ratesTableBookingOptions: List<IrisFlightBookingOptionGroupContainer>,
    val featuredBookingOptions: List<IrisFlightBookingOptionGroupContainer>,
    val fsrData: FlightSponsoredResultInfo?,
    val legs: List<FlightResultLeg>,
    val shareableId: String
) : FlightResultItem
