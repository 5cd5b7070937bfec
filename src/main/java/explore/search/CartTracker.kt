package explore.search

/** The business cart's events: adding a result, checkout and the cart menu's actions. */
interface CartTracker {
    fun trackAddItemToCart()
    fun trackCheckoutButtonClicked()
    fun trackMoveToAnotherTripClicked()
    fun trackRemoveAllItemsClicked()
}
