package lookups

/** A seat a traveler can prefer on flights: the code stored in the profile and its description. */
data class SeatOption(
    val seatType: String,
    val description: String,
)
