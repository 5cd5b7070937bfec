/*
 * Toggle state, off unless JSON sets enabled, plus an optional link action under the tapOrClick
 * key.
 */
package lorrazo.list

import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.OpenLinkAction

data class ListItemDetailPriceAlertToggle(
            @SerializedName("enabled") val enabled: Boolean = false,
            @SerializedName("tapOrClick") val tapOrClick: OpenLinkAction? = null
)
