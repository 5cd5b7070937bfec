package carousel

import app.ui.model.BadgeType
import com.google.gson.annotations.SerializedName

/**
 * A badge on a carousel unit or item: its text, the style that colours it and the corner it
 * sits in (null leaves the corner to the item).
 */
data class Badge(
    @SerializedName("localizedText") val localizedText: String? = null,
    @SerializedName("style") val style: BadgeType? = null,
    @SerializedName("position") val position: BadgePosition? = null
)
