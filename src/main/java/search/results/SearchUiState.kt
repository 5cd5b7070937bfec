package search.results

/**
 * Where a search stands, as its result screens show it.
 */
enum class SearchUiState {
    SEARCH_NOT_STARTED,
    SEARCH_STARTING,
    SEARCH_STARTED,
    FIRST_PHASE_COMPLETE,
    ERROR,
    EXPIRED,
}
