package rating

/**
 * A stay's class as a row of five places: the first [starCount] show a star, or a circle instead
 * where stars may not be shown ([isStarsProhibited]). The rest stay hidden.
 */
class StarRating(
    private val isStarsProhibited: Boolean = false,
    private val starCount: Int = 0,
) {
    val isFirstStarVisible: Boolean get() = isStarVisible(1)
    val isSecondStarVisible: Boolean get() = isStarVisible(2)
    val isThirdStarVisible: Boolean get() = isStarVisible(3)
    val isFourthStarVisible: Boolean get() = isStarVisible(4)
    val isFifthStarVisible: Boolean get() = isStarVisible(5)

    val isFirstCircleVisible: Boolean get() = isCircleVisible(1)
    val isSecondCircleVisible: Boolean get() = isCircleVisible(2)
    val isThirdCircleVisible: Boolean get() = isCircleVisible(3)
    val isFourthCircleVisible: Boolean get() = isCircleVisible(4)
    val isFifthCircleVisible: Boolean get() = isCircleVisible(5)

    private fun isStarVisible(position: Int): Boolean = !isStarsProhibited && starCount >= position

    private fun isCircleVisible(position: Int): Boolean = isStarsProhibited && starCount >= position
}
