package search.filters.evaluation

/**
 * How a stays search is run again: not at all (a new search), a refresh the user asked for, or a
 * repoll of the current search that keeps its filters and sort.
 */
enum class RefreshType {
    NO_REFRESH,
    REGULAR_REFRESH,
    REPOLL,
}
