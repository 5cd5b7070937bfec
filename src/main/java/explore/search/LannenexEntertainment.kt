package explore.search

/**
 * A theme chosen in the explore filters, as the search form tracking reports it.
 */
enum class LannenexEntertainment {
    BEACH,
    FAMILY,
    GAMBLING,
    GOLF,
    NUDE,
    ISLAND,
    ROMANTIC,
    SKI,
}
