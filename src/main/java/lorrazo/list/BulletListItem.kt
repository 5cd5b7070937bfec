/*
 * Bullet list element holding one formatted text, read by Gson from the JSON key localizedValue.
 */
package lorrazo.list

import app.feed.FormattedText
import com.google.gson.annotations.SerializedName

data class BulletListItem(
    @SerializedName("localizedValue") val value: FormattedText? = null
) : ListElement
