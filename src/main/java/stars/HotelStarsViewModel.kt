package stars

/**
 * A stay's star rating on a carousel card: the number of stars, drawn as circles instead of stars
 * where stars may not be shown, and whether an unrated stay still shows its (empty) rating row.
 */
data class HotelStarsViewModel(
    val numberOfStars: Int,
    val useCircles: Boolean,
    val showStarsNA: Boolean
)
