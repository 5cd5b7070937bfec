package app.feed

/**
 * Interface for notifying actions from a unit
 */
interface DynamicUnitActions {

    /**
     * To navigate to a different screen
     *
     * @param screenId id of the screen
     */
    fun goToScreen(screenId: String)

    /**
     * To show a bottom sheet
     *
     * @param bottomSheetId id of bottom sheet
     */
    fun showBottomSheet(bottomSheetId: String)
}
