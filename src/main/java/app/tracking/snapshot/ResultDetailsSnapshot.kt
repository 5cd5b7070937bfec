package app.tracking.snapshot

/**
 * One result as a results snapshot reports it: its id, its position on the screen, the booking
 * options shown for it and, for flights, whether it is a hacker fare (1) or not (0).
 */
data class ResultDetailsSnapshot(
    val resultId: String?,
    val index: Int,
    val priceOptions: List<PriceOption>,
    val hackerFare: Int? = null,
)
