package explore.search

/**
 * The most stops an explore search allows, as the search form tracking reports it (no value means any).
 */
enum class LannenexStops {
    NON_STOP,
    ONE_STOP,
}
