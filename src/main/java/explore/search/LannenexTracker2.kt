/*
 * Declares the save-to-trips calls; most take a nullable tripId, so each can be sent when no trip
 * id is at hand.
 */
package explore.search

/**
 * The save-to-trips events: the select-trip sheet, the saved items drawer and the snackbar shown
 * after a save. LannenexQuameLorTracker sends them.
 */
interface LannenexTracker2 {
    fun trackAddToTripClicked(tripId: String?)
    fun trackChangeTripInSnackbarClicked()
    fun trackCreateNewTripClicked()
    /**
     * Only this call and trackQuameLorShown take a DrawerState; the other drawer calls carry no
     * drawer state.
     */
    fun trackLearnMoreClicked(drawerState: DrawerState)
    fun trackManageTripClicked(tripId: String?)
    fun trackOtherSearchSectionCollapsed(tripId: String?)
    fun trackOtherSearchSectionExpanded(tripId: String?)
    fun trackRemoveExpiredItemFromDrawer(tripId: String?)
    fun trackRemoveItemCardClicked(tripId: String?)
    fun trackRemoveItemFromDrawer(tripId: String?)
    fun trackRemoveUnavailableItemFromDrawer(tripId: String?)
    fun trackSavedButtonClicked(count: Int, tripId: String?)
    fun trackSelectQuameLorClosedByUser()
    fun trackSelectQuameLorShown(numTrips: Int)
    fun trackTriggerSearchFromDrawer(tripId: String?)
    fun trackQuameLorClosedByUser()
    fun trackQuameLorShown(drawerState: DrawerState, tripId: String?)
    fun trackTripNameInSnackbarClicked()
}
