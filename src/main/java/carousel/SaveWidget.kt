package carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.ActionWrapper

/**
 * The save (wishlist) button of a carousel item: the action that saves the item and the one that
 * removes it again.
 */
data class SaveWidget(
    @SerializedName("saveAction") val saveAction: ActionWrapper,
    @SerializedName("deleteAction") val deleteAction: ActionWrapper
)
