package notification

import app.lorrazo.content.UnitImage
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions

/**
 * What a notification button shows (title and icon) and what a tap on it does.
 */
data class ButtonContent(
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: UnitImage? = null,
    @SerializedName("actions") val actions: DynamicActions? = null,
)
