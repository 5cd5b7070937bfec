package lorrazo.list

import app.lorrazo.content.UnitImage
import alert.UpdatedMutableActionState

data class MutableListItem(
    val localizedTitle: String?,
    val image: UnitImage?,
    val detail: ListItemDetail?,
    val actions: ListItemActions?,
    val priceAlertButtonState: MutablePriceAlertState?
) : MutableItem {
    /**
     * Returns this same instance when nothing matches, so callers can tell no update applied.
     */
    override fun updateState(newState: UpdatedMutableActionState): MutableListItem {
        // Only the loading flag changes, and only when the state belongs to this item's price alert action
        priceAlertButtonState?.let { state ->
            if (state.action == newState.action) {
                // A new copy keeps the other fields and changes data-class equality.
                return copy(
                    priceAlertButtonState = state.copy(
                        isLoading = newState.isLoading
                    )
                )
            }
        }
        return this
    }
}
