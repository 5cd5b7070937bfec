/*
 * Wraps the single OpenLinkAction fired when a button or card is tapped or clicked.
 */
package alert

import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.OpenLinkAction

data class ButtonActions(
    @SerializedName(value = "tapOrClick") val tapOrClick: OpenLinkAction
)
