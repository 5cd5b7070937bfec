package irismodel

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The nightly and total price of a stays poll result's best offer.
 */
data class IrisPriceBreakdown(
    @SerializedName("nightlyPrice") val nightlyPrice: BigDecimal? = null,
    @SerializedName("totalPrice") val totalPrice: BigDecimal? = null,
)
