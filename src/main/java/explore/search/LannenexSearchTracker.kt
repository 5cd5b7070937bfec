package explore.search

/**
 * Sends the results pages' views and sort changes of each vertical to tracking; the id is the
 * search's id (null before the search has one).
 */
interface LannenexSearchTracker {

    fun trackFlightsResultsPageView(searchId: String?)
    fun trackFlightsResultDetailsPageView(searchId: String?)
    fun trackFlightsProviderPageView(searchId: String?)
    fun trackFlightsWhiskyPageView(searchId: String?)
    fun trackFlightsResultsPageSortingChangeEvent(requestId: String?, eventObject: String?, eventValue: String?)

    fun trackHotelsMapView(searchId: String?)
    fun trackHotelsResultsPageSortingChangeEvent(requestId: String?, eventObject: String?, eventValue: String?)

    fun trackCarsResultsPageView(searchId: String?)
    fun trackCarsResultsPageSortingChangeEvent(requestId: String?, eventObject: String?, eventValue: String?)

    fun trackPackagesResultsPageView()
    fun trackSymeTorResultsPageView()
}
