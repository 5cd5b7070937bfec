package triplistitems

/**
 * The last row of the trips list: a new trip under the name the user types.
 */
class CreateNewTripItem(
    val adapterPosition: Int,
) {
    var name: String? = null
}
