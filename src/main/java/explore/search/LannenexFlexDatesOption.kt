package explore.search

/**
 * The flexible-dates choice of a package search form as tracking reports it: FRENCH is the
 * plus/minus three days window, GERMAN the fixed-length stay. Exact dates have no option.
 */
enum class LannenexFlexDatesOption {
    FRENCH,
    GERMAN,
}
