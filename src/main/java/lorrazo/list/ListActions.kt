package lorrazo.list

import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.ShowImageGalleryActionWrapper

/**
 * Either log action may be missing from the JSON and then stays null. A carousel's tapOrClick is
 * the image gallery its items open; a unit without one opens none.
 */
data class ListActions(
    @SerializedName("initialScroll") val initialScroll: LogAction? = null,
    @SerializedName("impression") val impression: LogAction? = null,
    @SerializedName("tapOrClick") val tapOrClick: ShowImageGalleryActionWrapper? = null
)
