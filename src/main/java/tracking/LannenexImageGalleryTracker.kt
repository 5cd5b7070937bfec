package tracking

/**
 * The stays image gallery's events: a stay's photos paged through on the results page.
 */
interface LannenexImageGalleryTracker {

    fun trackStaysResultsPageImageGalleryScroll(stayId: String?, resultPosition: Int?)
}
