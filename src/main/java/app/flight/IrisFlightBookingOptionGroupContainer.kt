/*
 * Wraps a single bucket id string and carries no other data.
 */
package app.flight

data class IrisFlightBookingOptionGroupContainer (
    val bucketId: String
)
