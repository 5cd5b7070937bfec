package boardingpass

/**
 * The trip's departure time of a boarding pass segment (table boarding_pass_trip_data), kept
 * beside the segment it belongs to.
 */
class BoardingPassTripData(
    val id: Long,
    var boardingPassSegmentId: Long,
    val departureTimestamp: Long,
    val departureTimezoneId: String?,
)
