/*
 * Gson model for one cross-sell tile inside a section, filled from the JSON keys named in each
 * SerializedName. Title, location and price arrive as ready-made strings, so no formatting happens
 * here, and every field is nullable.
 */
package crosssell.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class CrossSellResponseCategory(
    @SerializedName("localizedTitle") val localizedTitle: String? = null,
    @SerializedName("localizedCategoryName") val localizedCategoryName: String? = null,
    @SerializedName("localizedLocation") val localizedLocation: String? = null,
    @SerializedName("formattedPrice") val formattedPrice: String? = null,
    @SerializedName("priceType") val priceType: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: IrisUrl? = null,
    @SerializedName("searchUrl") val searchUrl: IrisUrl? = null,
    @SerializedName("clickAnalytics") val clickAnalytics: CrossSellResponseClickAnalytics? = null
)
