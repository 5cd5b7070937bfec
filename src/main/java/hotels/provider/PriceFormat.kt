/*
 * Holds one serializable price display entry for a hotel provider, pairing a PriceFormatType with
 * optional points, price, localized texts, savings, details link and provider logo.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still decodes.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.PriceFormat")
data class PriceFormat(
    val type: PriceFormatType? = null,
    val points: Int? = null,
    val price: DynamicPrice? = null,
    val localizedPriceText: String? = null,
    val localizedPriceAnnotation: String? = null,
    val discountCode: String? = null,
    val localizedDiscountText: String? = null,
    val localizedSavingsText: String? = null,
    val savings: Float? = null,
    val detailsUrl: String? = null,
    val provider: HotelProvider2? = null,
    val providerLogo: DynamicLogo? = null,
)
