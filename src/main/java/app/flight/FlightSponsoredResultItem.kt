/*
 * Sponsored flight result usable as a FlightItem, holding booking option lists, legs and
 * identifiers.
 */
package app.flight

/**
 * fsrData is the only nullable property; every other one must be given at construction.
 */
data class FlightSponsoredResultItem(
    val resultId: String,
    val bookingOptions: List<FlightBookingOption>,
    val bookingOptionsBuckets: List<IrisFlightBookingOptionBucketContainer>,
    val ratesTableBookingOptions: List<IrisFlightBookingOptionGroupContainer>,
    val featuredBookingOptions: List<IrisFlightBookingOptionGroupContainer>,
    val fsrData: FlightSponsoredResultInfo?,
    val legs: List<FlightResultLeg>,
    val shareableId: String
) : FlightItem
