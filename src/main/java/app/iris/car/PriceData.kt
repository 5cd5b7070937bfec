/*
 * Pairs an optional rating string with a SmartPriceResult list that defaults to empty.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class PriceData(
    @SerializedName("rating")
    val rating: String? = null,
    @SerializedName("prices")
    val prices: List<SmartPriceResult> = emptyList(),
)
