package search.poll

/**
 * Phase of a search, as reported by [SearchResult.searchStatus]
 *
 */
enum class SearchStatus {
    /**
     * The entries are listed in order of progress, and Complete is last.
     */
    FirstPhase,
    SecondPhase,
    Complete
}
