/*
 * Wraps the link action run on tap or click, defaulting to a default-constructed OpenLinkAction.
 */
package lorrazo.list

import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.OpenLinkAction

class ListItemActions(
    @SerializedName("tapOrClick") val tapOrClick: OpenLinkAction = OpenLinkAction()
)
