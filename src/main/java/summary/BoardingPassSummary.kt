package summary

/**
 * A boarding pass that was just downloaded for a trip's flight: what its notification names.
 * [isUpdated] tells a changed pass from a new one.
 */
data class BoardingPassSummary(
    val encodedId: String,
    val departureAirportCode: String,
    val arrivalAirportCode: String,
    val arrivalCityName: String?,
    val departureTimestamp: Long,
    val isUpdated: Boolean,
) {
    /** Both passes are for the same flight: same airports and departure time. */
    fun isSameSegment(other: BoardingPassSummary): Boolean =
        departureAirportCode == other.departureAirportCode &&
            arrivalAirportCode == other.arrivalAirportCode &&
            departureTimestamp == other.departureTimestamp

    /** Only a pass for a flight that has not left yet is worth a notification. */
    fun shouldNotify(): Boolean = departureTimestamp > System.currentTimeMillis()
}
