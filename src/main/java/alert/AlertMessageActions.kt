/*
 * Holds the optional log action read from the displayMessageActions key and exposes it under the
 * name impression.
 */
package alert

import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.LogAction

data class AlertMessageActions(
    @SerializedName(value = "displayMessageActions") val impression: LogAction? = null
)
