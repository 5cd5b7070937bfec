package search.results

/**
 * Where a car search stands, as the results screens show it: not started, starting (request sent),
 * started (polling), first phase complete, or ended by an error or by expiry.
 */
enum class SearchUiState {
    SEARCH_NOT_STARTED,
    SEARCH_STARTING,
    SEARCH_STARTED,
    FIRST_PHASE_COMPLETE,
    ERROR,
    EXPIRED,
}
