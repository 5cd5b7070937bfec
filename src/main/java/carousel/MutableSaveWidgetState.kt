package carousel

import com.pelratra.android.lorrazo.actions.ActionWrapper
import java.io.Serializable

/**
 * The save (wishlist) button's state on a carousel item the app shows: the widget's save and
 * delete actions, whether the item is saved, and whether one of the actions is still running.
 */
data class MutableSaveWidgetState(
    val saveAction: ActionWrapper,
    val deleteAction: ActionWrapper,
    val isSaved: Boolean,
    val isLoading: Boolean = false
) : Serializable {

    /** Whether [newState] belongs to this widget: its action is the save or the delete action. */
    fun isStateOf(newState: alert.UpdatedMutableActionState): Boolean =
        newState.action == saveAction.action || newState.action == deleteAction.action
}
