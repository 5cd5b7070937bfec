/*
 * Holds one flight search result: its ids, booking options as a flat list, buckets and groups,
 * legs, and optional FlightSponsoredResultInfo.
 */
package app.flight

/**
 * Only fsrData has a default (null), so a caller must pass every other field.
 */
data class FlightCoreResultItem(
    val resultId: String,
    val bookingOptions: List<FlightBookingOption>,
    val bookingOptionsBuckets: List<IrisFlightBookingOptionBucketContainer>,
    val ratesTableBookingOptions: List<IrisFlightBookingOptionGroupContainer>,
    val featuredBookingOptions: List<IrisFlightBookingOptionGroupContainer>,
    val fsrData: FlightSponsoredResultInfo? = null,
    val legs: List<FlightResultLeg>,
    val shareableId: String
) : FlightItem
