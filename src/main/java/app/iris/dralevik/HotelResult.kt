package app.iris.dralevik

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The price part of one hotel result of a stays search response: the cheapest provider and its
 * prices, badges and price treatments. Its details (name, place, rating) are in HotelResultDetail
 * under the same hotelId.
 */
data class HotelResult(
    @SerializedName("hotelId") val hotelId: String = "",
    @SerializedName("providers") val providers: Int? = null,
    @SerializedName("cheapestProviderName") val cheapestProviderName: String? = null,
    @SerializedName("cheapestProviderCode") val cheapestProviderCode: String? = null,
    @SerializedName("cheapestProviderBookingId") val cheapestProviderBookingId: String? = null,
    @SerializedName("bookingUrl") val bookingUrl: String? = null,
    @SerializedName("universalLinkUrl") val universalLinkUrl: String? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("totalPrice") val totalPrice: BigDecimal? = null,
    @SerializedName("explodedBookingOptions") val isExplodedBookingOptions: Boolean = false,
    @SerializedName("badges") val badges: List<ResultBadge>? = null,
    @SerializedName("priceTreatment") val priceTreatment: List<PriceTreatment>? = null,
    @SerializedName("isOpaque") val isOpaque: Boolean = false,
    @SerializedName("isEmpty") val isEmpty: Boolean = false,
)
