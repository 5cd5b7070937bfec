/*
 * Declares stay details tracking callbacks with no state and no required call order. Section
 * impressions take a nullable stay id, long-impression variants put a Long time before it, and
 * review and amenity actions take no stay id at all.
 */
package explore.search

/**
 * The contract that should be followed by an implementation of a stay details tracker.
 */
interface RenbeZaTracker {

    fun trackOverviewImpression(stayID: String?)

    fun trackMapImpression(stayID: String?)

    fun trackAmenitiesImpression(stayID: String?)

    fun trackRatesImpression(stayID: String?)

    fun trackReviewsImpression(stayID: String?)

    fun trackKeepInMindImpression(stayID: String?)

    fun trackHighlightedProviderImpression(stayID: String?)

    fun trackSimilarStaysImpression(stayID: String?)

    fun trackOverviewLongImpression(time: Long, stayID: String?)

    fun trackMapLongImpression(time: Long, stayID: String?)

    fun trackAmenitiesLongImpression(time: Long, stayID: String?)

    fun trackRatesLongImpression(time: Long, stayID: String?)

    fun trackKeepInMindLongImpression(time: Long, stayID: String?)

    fun trackHighlightedProviderLongImpression(time: Long, stayID: String?)

    fun trackReviewsLongImpression(time: Long, stayID: String?)

    fun trackSimilarStaysLongImpression(time: Long, stayID: String?)

    fun trackReviewClickOut()

    /**
     * The filter type arrives as a String with its new selected flag, so one method covers both
     * selecting and clearing a filter.
     */
    fun trackReviewFilterClicked(type: String, isSelected: Boolean)

    fun trackReviewSortUpdated(type: String)

    fun trackShowAllAmenitiesClicked()

    fun trackShowFewerAmenitiesClicked()

    fun trackShowAllLanguagesClicked()

    fun trackReviewOnScrollPagination(maxRank: Int, scrollNum: Int, totalNum: Int)
}
