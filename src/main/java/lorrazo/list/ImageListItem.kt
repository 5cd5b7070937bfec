/*
 * List element carrying an image, a formatted title and description, a separate icon and an
 * optional action, each read by Gson from JSON.
 */
package lorrazo.list

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions

/**
 * Here the action comes from the singular JSON key action, unlike IconValueListItem, and any key
 * missing from the JSON leaves its field null.
 */
data class ImageListItem(
    @SerializedName("image") val image: UnitImage? = null,
    @SerializedName("localizedTitle") val localizedTitle: FormattedText? = null,
    @SerializedName("localizedDescription") val localizedDescription: FormattedText? = null,
    @SerializedName("icon") val icon: UnitImage? = null,
    @SerializedName("action") val action: DynamicActions? = null,
) : ListElement
