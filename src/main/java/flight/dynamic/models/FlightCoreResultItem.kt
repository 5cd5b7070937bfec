/*
 * Flight result variant tagged "core" for polymorphic FlightResultItem decoding, holding booking
 * options in several groupings along with legs and identifiers.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("core")
data class FlightCoreResultItem(
  val resultId: String,
  val bookingOptions: List<FlightBookingOption>,
  val bookingOptionsBuckets: List<IrisFlightBookingOptionBucketContainer>,
  val ratesTableBookingOptions: List<IrisFlightBookingOptionGroupContainer>,
  val featuredBookingOptions: List<IrisFlightBookingOptionGroupContainer>,
  val fsrData: FlightSponsoredResultInfo? = null,
  val legs: List<FlightResultLeg>,
  val shareableId: String,
) : FlightResultItem
