/*
 * Holds one hotel search result entry read from JSON by Gson, with each JSON key mapped by
 * @SerializedName onto a Kotlin property. The price passes through IrisSearchPriceTypeAdapter into
 * a BigDecimal, while priceClasses and hsi are read as nested objects.
 */
package dralevik

import com.google.gson.annotations.JsonAdapter
import app.iris.dralevik.HotelSpecificInfo
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import java.math.BigDecimal

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor for Gson, and any
 * key absent from the JSON keeps its default: empty string, 0, false, an empty list or null.
 * Several properties differ from their keys; for example "title" fills headline, "phoneNumber"
 * fills telephone and "priceData" fills priceClasses.
 */
data class IrisHotelSearchResponseDraleVik(
    @SerializedName("description") val description: String = "",
    @SerializedName("site") val site: String = "",
    @SerializedName("phoneNumber") val telephone: String? = null,
    @SerializedName("maxPriceClassDisplayCount") val priceDataDisplay: Int = 0,
    @SerializedName("trackUrl") val trackUrl: String? = null,
    @SerializedName("trackUrl2") val trackUrl2: String? = null,
    @SerializedName("providerName") val providerDisplayName: String = "",
    @SerializedName("title") val headline: String = "",
    @SerializedName("missingPriceText") val missingPriceText: String = "",
    @SerializedName("price") @JsonAdapter(IrisSearchPriceTypeAdapter::class) val price: BigDecimal? = null,
    @SerializedName("repeatable") val isRepeatAllowed: Boolean = false,
    @SerializedName("logoUrl") val logoPath: String = "",
    @SerializedName("backgroundImageUrl") val backgroundPath: String? = null,
    @SerializedName("clickUrlTemplate") val clickURLTemplate: String = "",
    @SerializedName("noPriceClickUrlTemplate") val noPriceClickUrlTemplate: String? = null,
    @SerializedName("impressionUrlTemplate") val impressionURLTemplate: String = "",
    @SerializedName("priceData") val priceClasses: List<PriceClass> = emptyList(),
    @SerializedName("hsi") val hsi: HotelSpecificInfo? = null,
    @SerializedName("adType") val adType: String = "",
    @SerializedName("inlineRepeat") val inlineRepeat: Boolean = false,
    @SerializedName("providerCode") val providerCode: String = "",
    @SerializedName("universalLinkClickUrlTemplate") val universalLinkClickUrlTemplate: String? = null
)
