package explore.search

/**
 * The stays results list's events: a result's smart tag seen on screen, and the end of the stays
 * search when the list is left.
 */
interface StaysTrackingEvents {

    fun trackStaysSmartTagsImpression(smartTags: String, stayId: String, resultPosition: Int?)

    fun trackStaysSearchEnd()
}
