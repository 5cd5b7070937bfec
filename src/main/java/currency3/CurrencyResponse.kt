package currency3

import com.google.gson.annotations.SerializedName

/**
 * The answer of the legacy currency calls (fetch and change): the currency now selected.
 */
data class CurrencyResponse(
    @SerializedName("currencyCode")
    val currencyCode: String? = null,
)
