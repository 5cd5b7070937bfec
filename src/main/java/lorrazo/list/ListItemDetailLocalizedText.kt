/*
 * Wraps the texts object holding a list item detail's text values.
 */
package lorrazo.list

import com.google.gson.annotations.SerializedName

data class ListItemDetailLocalizedText(
        @SerializedName("texts") val texts: ListItemDetailLocalizedTextValues? = null
)
