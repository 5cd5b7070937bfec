package lorrazo.list

import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.LogAction

/**
 * Either log action may be missing from the JSON and then stays null.
 */
data class ListActions(
    @SerializedName("initialScroll") val initialScroll: LogAction? = null,
    @SerializedName("impression") val impression: LogAction? = null
)
