/*
 * Describes an alert card read from JSON: a color role, a title, link-opening button actions and a
 * localized description, all optional.
 */
package alert

import app.lorrazo.content.UnitImage
import app.ui.model.ColorRole
import com.google.gson.annotations.SerializedName

class AlertCard(
    @SerializedName(value = "style") val style: ColorRole? = null,
    @SerializedName(value = "title") val title: String? = null,
    @SerializedName(value = "actions") val actions: ButtonActions? = null,
    @SerializedName(value = "localizedDescription") val description: String? = null,
    @SerializedName(value = "image") val image: UnitImage = UnitImage()
)
