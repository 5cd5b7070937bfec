/*
 * Gson-mapped content unit holding an optional formatted message and its dynamic actions, each
 * null when its JSON key is missing.
 */
package alert

import app.feed.FormattedText
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions
import unit.Content

data class ActionMessage(
    @SerializedName(value = "localizedMessage") val message: FormattedText? = null,
    @SerializedName(value = "actions") val actions: DynamicActions? = null
) : Content
