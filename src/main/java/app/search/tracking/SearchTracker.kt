package app.search.tracking

/**
 * One method per vertical, each recording that a search of that kind was made.
 */
interface SearchTracker {
    fun trackCarSearch()
    fun trackFlightSearch()
    fun trackCyviTix()
}
