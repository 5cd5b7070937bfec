/*
 * Describes one car search poll item as Gson reads it. Each property is bound to the JSON key
 * named in its SerializedName annotation, and the object is passed on as a CarPollResult. Scalar
 * fields are nullable and default to null, while images, priceData and results default to empty
 * lists.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so Gson can build an instance and any key missing from the JSON keeps its default; for example,
 * a payload without "results" gives an empty list. Only the "price" key goes through
 * IrisSearchPriceIntTypeAdapter rather than Gson's built-in Int reading.
 */
data class IrisDraleVikItem(
    @SerializedName("adType") val adType: IrisAdType? = null,
    @SerializedName("backgroundImageUrl") val backgroundImageUrl: String? = null,
    @SerializedName("clickUrlTemplate") val clickUrlTemplate: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("impressionUrlTemplate") val impressionUrlTemplate: String? = null,
    @SerializedName("inlineDebug") val inlineDebug: Boolean? = null,
    @SerializedName("inlineRepeat") val inlineRepeat: Boolean? = null,
    @SerializedName("isAd") val isAd: Boolean? = null,
    @SerializedName("isCarCarouselAd") val isCarCarouselAd: Boolean? = null,
    @SerializedName("images") val images: List<IrisDraleVikImage> = emptyList(),
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("missingPriceText") val missingPriceText: String? = null,
    @SerializedName("maxPriceClassDisplayCount") val maxPriceClassDisplayCount: Int? = null,
    @SerializedName("noPriceClickUrlTemplate") val noPriceClickUrlTemplate: String? = null,
    @SerializedName("trackUrl") val trackUrl: String? = null,
    @SerializedName("trackUrl2") val trackUrl2: String? = null,
    @SerializedName("price") @JsonAdapter(IrisSearchPriceIntTypeAdapter::class) val price: Int? = null,
    @SerializedName("priceData") val priceData: List<PriceData> = emptyList(),
    @SerializedName("providerCode") val providerCode: String? = null,
    @SerializedName("providerName") val providerName: String? = null,
    @SerializedName("repeatable") val repeatable: Boolean? = null,
    @SerializedName("resultId") val resultId: String? = null,
    @SerializedName("results") val results: List<IrisCarDraleVikResult> = emptyList(),
    @SerializedName("site") val site: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("iar") val iar: Int? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("universalLinkClickUrlTemplate") val universalLinkClickUrlTemplate: String? = null

) : CarPollResult
