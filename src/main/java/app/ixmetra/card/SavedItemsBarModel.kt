package app.ixmetra.card

/**
 * The saved items bar of a results screen: the active trip, how many of its items were saved
 * from this kind of search, and the two taps (open the saved items, open the trip).
 * In cart mode with a named trip the bar stands in for the saved items button.
 */
data class SavedItemsBarModel(
    val tripId: String,
    val tripName: String,
    val tripItemsCount: Int,
    val labelText: String,
    val isDetailsButtonVisible: Boolean,
    val openSavedItemsAction: () -> Unit,
    val openTripDetailsAction: () -> Unit,
    val isNeedScrollToCart: Boolean,
) {
    /** The cart bar shows once the cart trip holds an item. */
    val shouldShowCartBar: Boolean
        get() = isDetailsButtonVisible && tripItemsCount > 0

    fun onSavedItemsClicked() = openSavedItemsAction()

    fun onTripDetailsClicked() = openTripDetailsAction()

    /** The bar's reads and taps under the names its trip header binding calls. */
    val isVisible: Boolean
        get() = shouldShowCartBar

    val tripItemsLabel: String
        get() = labelText

    fun onTripTitleClicked() = onTripDetailsClicked()

    fun onViewItemsClicked() = onSavedItemsClicked()
}
