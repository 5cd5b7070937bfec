/*
 * Declares the calls for the explore map's bottom sheet: one view, plus click and scroll actions
 * for its hotels, dates and graphs.
 */
package explore.search

/** Reports what the user does in the explore map's destination bottom sheet. */
interface LannenexExploreTracker {

    fun trackExploreBottomSheetView(apiKey: String, airportCode: String)

    /**
     * Both arguments are nullable, so a click can be reported without a position or hotel id.
     */
    fun trackExploreBottomSheetHotelsClickAction(position: Int?, hotelId: String?)

    fun trackExploreBottomSheetHotelsScrollAction()

    fun trackExploreBottomSheetDayOfWeekSortByDateAction()

    fun trackExploreBottomSheetDayOfWeekSortByCheapestAction()

    fun trackExploreBottomSheetSeeMoreDatesClickAction()

    fun trackExploreBottomSheetPriceGraphClickAction()

    fun trackExploreBottomSheetPriceGraphScrollAction()

    fun trackExploreBottomSheetWeatherGraphClickAction()

    fun trackExploreBottomSheetWeatherGraphScrollAction()
}
