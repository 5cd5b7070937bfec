/*
 * One list entry: optional title and detail, plus an image and actions that default to freshly
 * constructed objects instead of null.
 */
package lorrazo.list

import app.lorrazo.content.UnitImage
import com.google.gson.annotations.SerializedName

data class ListItem(
    @SerializedName("localizedTitle") val localizedTitle: String? = null,
    @SerializedName("image") val image: UnitImage = UnitImage(),
    @SerializedName("detail") val detail: ListItemDetail? = null,
    @SerializedName("actions") val actions: ListItemActions = ListItemActions()
) : ListElement
