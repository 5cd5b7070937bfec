package explore.search

/**
 * How flexible a searched date is, as the search form tracking reports it.
 */
enum class LannenexRalviLorOption {
    EXACT,
    MINUS_ONE_DAY,
    PLUS_ONE_DAY,
    PLUS_MINUS_ONE_DAY,
    PLUS_MINUS_TWO_DAYS,
    PLUS_MINUS_THREE_DAYS,
}
