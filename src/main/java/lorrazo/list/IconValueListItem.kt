/*
 * List element that pairs formatted text with an icon and optional dynamic actions, all mapped by
 * Gson and null when missing from the JSON.
 */
package lorrazo.list

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions

/**
 * The action property is read from the plural JSON key actions.
 */
data class IconValueListItem(
    @SerializedName("localizedValue") val localizedValue: FormattedText? = null,
    @SerializedName("icon") val icon: UnitImage? = null,
    @SerializedName("actions") val action: DynamicActions? = null,
) : ListElement
