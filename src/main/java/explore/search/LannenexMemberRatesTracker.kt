package explore.search

/**
 * The stays member-rate events: the banner on the details page, its popup, and the badge on a
 * results row.
 */
interface LannenexMemberRatesTracker {

    fun trackStaysMemberRateBannerShow(stayId: String)

    fun trackStaysMemberRatePopupShow(stayId: String)

    fun trackStaysMemberRateBadgeShow(stayId: String)
}
