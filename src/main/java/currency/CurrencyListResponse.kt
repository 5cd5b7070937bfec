/*
 * Groups currencies from a response into a top list and a full list, each empty by default.
 */
package currency

import com.google.gson.annotations.SerializedName

data class CurrencyListResponse(
        @SerializedName("topDisplayCurrencies") val topCurrencies: List<CurrencyEntry> = emptyList(),
        @SerializedName("allDisplayCurrencies") val allCurrencies: List<CurrencyEntry> = emptyList())
