package app.search.tracking

/**
 * Generic hook for tracking a search from its response of type T.
 */
interface SearchResultsTracker<T> {

    fun trackSearch(response: T)
}
