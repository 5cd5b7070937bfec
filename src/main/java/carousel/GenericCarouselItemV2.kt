/*
 * Holds one carousel entry read from JSON by the SerializedName keys: an image, a title, two
 * formatted text lines, a shown and an original price, two badges, stars, a save widget, actions
 * and dates.
 */
package carousel

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import alert.DisplayPrice
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.iris.model.IrisPrice
import com.pelratra.android.lorrazo.actions.DynamicActions

/**
 * Every parameter has a default, so the class can be built with no arguments; image then is an
 * empty UnitImage, displayDates an empty list, and the rest null.
 */
data class GenericCarouselItemV2(
    @SerializedName("image") override val image: UnitImage = UnitImage(),
    @SerializedName("localizedTitle") override val localizedTitle: String? = null,
    @SerializedName("localizedText1") val localizedText1: FormattedText? = null,
    @SerializedName("localizedText2") val localizedText2: FormattedText? = null,
    @SerializedName("displayPrice") val displayPrice: DisplayPrice? = null,
    @SerializedName("originalPrice") val originalPrice: IrisPrice? = null,
    @SerializedName("badge1") val badge1: Badge? = null,
    @SerializedName("badge2") val badge2: Badge? = null,
    @SerializedName("stars") val stars: Stars? = null,
    @SerializedName("saveWidget") val saveWidget: SaveWidget? = null,
    @SerializedName("actions") val actions: DynamicActions? = null,
    @SerializedName("displayDates") val displayDates: List<DisplayDate>? = emptyList()
) : CarouselItem
