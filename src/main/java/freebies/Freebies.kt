package freebies

/** The freebies picked in a stay's deals filter; none is picked by default. */
data class Freebies(
    val freeBreakfast: Boolean = false,
    val freeCancellation: Boolean = false,
    val freeParking: Boolean = false,
    val freeInternet: Boolean = false,
    val postPay: Boolean = false,
) {
    val isAnyFreebieSelected: Boolean
        get() = freeBreakfast || freeCancellation || freeParking || freeInternet || postPay
}
