/*
 * Gson-mapped button with an optional color role, title and actions, using the same fields and
 * JSON keys as the first three of AlertCard.
 */
package alert

import app.ui.model.ColorRole
import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName(value = "style") val style: ColorRole? = null,
    @SerializedName(value = "title") val title: String? = null,
    @SerializedName(value = "actions") val actions: ButtonActions? = null
)
