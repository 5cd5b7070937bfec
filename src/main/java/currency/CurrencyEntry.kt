/*
 * Describes one currency deserialized by Gson; SerializedName maps each JSON key to a shorter
 * property, and each property defaults to empty.
 */
package currency

import com.google.gson.annotations.SerializedName

data class CurrencyEntry(
        @SerializedName("currencyCode") val code: String = "",
        @SerializedName("displayName") val name: String = "",
        @SerializedName("htmlSymbol") val symbol: String = "",
        @SerializedName("countryCodes") val countryCodes: List<String> = emptyList())
