package carousel

import alert.DisplayPrice
import alert.UpdatedMutableActionState
import app.lorrazo.content.UnitImage
import com.pelratra.android.appbase.iris.model.IrisPrice
import com.pelratra.android.lorrazo.actions.ActionWrapper
import com.pelratra.android.lorrazo.actions.UnitAction

/**
 * A generic carousel item as the app shows it: the texts, prices, badges and stars of the item,
 * its tap action (wrapped with its follow-ups, or a plain action) and the state of its save
 * widget.
 */
data class CarouselItem2(
    override val image: UnitImage?,
    override val localizedTitle: String?,
    val localizedText1: CharSequence?,
    val localizedText2: CharSequence?,
    val displayPrice: DisplayPrice?,
    val originalPrice: IrisPrice?,
    val badge1: Badge?,
    val badge2: Badge?,
    val stars: Stars?,
    val saveWidget: SaveWidget?,
    val actionWrapper: ActionWrapper?,
    val action: UnitAction?,
    val mutableSaveWidgetState: MutableSaveWidgetState?
) : UnitItem {

    /** Whether the save widget shows the item as saved. */
    val isSavedByWidget: Boolean
        get() = mutableSaveWidgetState?.isSaved == true

    /**
     * A state for this item's save or delete action sets the widget's loading flag, and its saved
     * flag when the state carries one; any other state leaves the item as it is.
     */
    override fun updateState(newState: UpdatedMutableActionState): UnitItem {
        val widgetState = mutableSaveWidgetState ?: return this
        if (!widgetState.isStateOf(newState)) return this
        return copy(
            mutableSaveWidgetState = widgetState.copy(
                isLoading = newState.isLoading,
                isSaved = newState.isSaved ?: widgetState.isSaved
            )
        )
    }
}
