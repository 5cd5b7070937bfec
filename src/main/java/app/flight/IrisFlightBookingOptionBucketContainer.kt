/*
 * Pairs an id string with a type string and carries no other data.
 */
package app.flight

data class IrisFlightBookingOptionBucketContainer (
    val id: String,
    val type: String
)
