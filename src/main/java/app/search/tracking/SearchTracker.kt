package app.search.tracking

/**
 * One method per vertical, each recording that a search of that kind was made, and the opening
 * of the flight results' price prediction info.
 */
interface SearchTracker {
    fun trackCarSearch()
    fun trackFlightSearch()
    fun trackCyviTix()
    fun trackBriteRexPopup()
}
