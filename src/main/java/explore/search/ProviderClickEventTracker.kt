package explore.search

/**
 * The click on a booking provider of a result's details page. The index is the provider's place
 * in the page's provider list.
 */
interface ProviderClickEventTracker {

    fun trackFlightProviderClickEventDetailPageView(resultId: String, lannenexIndex: Int?)
}
