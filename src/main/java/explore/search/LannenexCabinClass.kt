package explore.search

/**
 * The cabin of a flight search form, as the search form tracking reports it.
 */
enum class LannenexCabinClass {
    ECONOMY,
    PREMIUM_ECONOMY,
    BUSINESS,
    FIRST,
}
