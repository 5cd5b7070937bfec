package syrivia

import com.google.gson.annotations.SerializedName

/**
 * The price display mode (its API name) a cross-sell unit shows its prices in.
 */
data class CrossSellSearchForm(
    @SerializedName("priceDisplayMode") val priceDisplayMode: String,
)
