/*
 * Carries the optional texts, prices, badges, stars and save widget for a generic carousel item,
 * filled by Gson from the JSON keys that each SerializedName gives.
 */
package carousel

import alert.DisplayPrice
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.iris.model.IrisPrice

/**
 * All nine fields default to null, so a field whose key is absent stays null. The current price is
 * a DisplayPrice while the original price is an IrisPrice.
 */
data class GenericCarouselItemDetails(
    @SerializedName("localizedText1")
    val localizedText1: String? = null,
    @SerializedName("localizedText2")
    val localizedText2: String? = null,
    @SerializedName("localizedDescription")
    val localizedDescription: String? = null,
    @SerializedName("displayPrice")
    val displayPrice: DisplayPrice? = null,
    @SerializedName("originalPrice")
    val originalPrice: IrisPrice? = null,
    @SerializedName("badge1")
    val badge1: Badge? = null,
    @SerializedName("badge2")
    val badge2: Badge? = null,
    @SerializedName("stars")
    val stars: Stars? = null,
    @SerializedName("saveWidget")
    val saveWidget: SaveWidget? = null
)
