package irismodel

import app.iris.dralevik.ResultBadge
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The cheapest offer of a stays poll result that can be cancelled for free, with its badges.
 */
data class IrisFreeCancellationOption(
    @SerializedName("badges") val badges: List<ResultBadge>? = null,
    @SerializedName("bookingUrl") val bookingUrl: String? = null,
    @SerializedName("cheapestProviderCode") val cheapestProviderCode: String? = null,
    @SerializedName("cheapestProviderName") val cheapestProviderName: String? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("totalPrice") val totalPrice: BigDecimal? = null,
)
