/*
 * Gson model of a list row showing a name and a value, with an optional value icon and actions.
 * Any missing JSON key leaves its field null. NameValueListItem.toMutable copies it into a
 * MutableNameValueListItem.
 */
package lorrazo.list

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions

data class NameValueListItem(
    @SerializedName("localizedName")
    val localizedName: FormattedText? = null,
    @SerializedName("localizedValue")
    val localizedValue: FormattedText? = null,
    @SerializedName("valueIcon")
    val valueIcon: UnitImage? = null,
    @SerializedName("actions")
    val actions: DynamicActions? = null
) : ListElement
