package triplistitems

/**
 * A row of the trips the user may move an event to, at its position in the list.
 */
class UserTripItem(
    val tripId: String?,
    val name: String?,
    val adapterPosition: Int,
)
