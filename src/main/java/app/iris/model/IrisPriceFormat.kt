/*
 * Gson model for one price offer shown to the user, combining a price type, numeric amounts and
 * localized display text with an optional login provider and its logo link.
 */
package app.iris.model

import com.google.gson.annotations.SerializedName
import app.search.location.IrisLink
import com.pelratra.android.appbase.iris.model.IrisPrice

/**
 * Every field defaults to null, so Gson leaves any key absent from the response as null and
 * callers must check each one before use. points is an Int while savings is a Float, so combining
 * them needs an explicit conversion.
 */
data class IrisPriceFormat(
    @SerializedName("type") val type: IrisPriceType? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("price") val price: IrisPrice? = null,
    @SerializedName("localizedPriceText") val localizedPriceText: String? = null,
    @SerializedName("localizedPriceAnnotation") val localizedPriceAnnotation: String? = null,
    @SerializedName("discountCode") val discountCode: String? = null,
    @SerializedName("localizedDiscountText") val localizedDiscountText: String? = null,
    @SerializedName("localizedSavingsText") val localizedSavingsText: String? = null,
    @SerializedName("savings") val savings: Float? = null,
    @SerializedName("detailsUrl") val detailsUrl: String? = null,
    @SerializedName("provider") val provider: IrisLoginProvider? = null,
    @SerializedName("providerLogo") val providerLogo: IrisLink? = null,
)
