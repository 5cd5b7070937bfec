package iris.flight.poll

/**
 * Badge codes a flight result carries in its "badges" list. The transportation badges tell which
 * kind of transport the result is (flight, train, bus).
 */
enum class BadgeType(val isTransportation: Boolean = false) {
    CHEAPEST_OPTION_PRIVATE_RATE,
    GOVT_DISCOUNT,
    HACKER_FARE,
    OTA_FAST,
    PRICE_CHECK_ALTERNATIVE,
    PRICE_CHECK_BEST_MATCH,
    PRICE_CHECK_CHEAPEST_MATCH,
    PRICE_CHECK_EXACT_MATCH,
    PRICE_CHECK_FASTEST_MATCH,
    PRIVATE_RATE,
    COVID19,
    FLIGHT(isTransportation = true),
    TRAIN(isTransportation = true),
    BUS(isTransportation = true);

    companion object {
        /** The badge with this code (its name, any case), or null for an unknown code. */
        fun of(code: String?): BadgeType? = entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
