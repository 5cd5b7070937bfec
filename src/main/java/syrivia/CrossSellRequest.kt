package syrivia

import com.google.gson.annotations.SerializedName

/**
 * Display options of the cross-sell units for cars and stays.
 */
data class CrossSellRequest(
    @SerializedName("cars") val cars: CrossSellSearchForm,
    @SerializedName("hotels") val hotels: CrossSellSearchForm,
)
