package tracking

/**
 * The stays image gallery's events: a stay's photos paged through on the results page, and the
 * details page's gallery (paged, opened, a photo opened full page, closed, a photo tag picked),
 * and a city's photos paged through on the explore map.
 */
interface LannenexImageGalleryTracker {

    fun trackStaysResultsPageImageGalleryScroll(stayId: String?, resultPosition: Int?)

    fun trackStaysDetailsPageImageGalleryScroll(stayId: String?, resultPosition: Int?)

    fun trackStaysDetailsPageImageGalleryPopUp(stayId: String?, resultPosition: Int?)

    fun trackStaysDetailsPageFullPageImagePopUp(position: Int)

    fun trackStaysDetailsPageImageGalleryClose(stayId: String?, selectedIndex: Int)

    fun trackRenbeZaPageImageGalleryChipSelection(tag: String)

    fun trackExploreImageGalleryScroll(cityId: String?)
}
