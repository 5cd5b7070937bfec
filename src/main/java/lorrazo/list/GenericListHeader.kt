/*
 * Header data for a list: a plain title and subtitle, a formatted description and an image, each
 * mapped by Gson from its own JSON key and left null when that key is absent.
 */
package lorrazo.list

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.google.gson.annotations.SerializedName

data class GenericListHeader(
    @SerializedName("localizedTitle") val title: String? = null,
    @SerializedName("localizedSubTitle") val subTitle: String? = null,
    @SerializedName("localizedDescription") val description: FormattedText? = null,
    @SerializedName("image") val image: UnitImage? = null,
)
