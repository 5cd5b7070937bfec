/*
 * Holds one country's name, country code and calling code read from JSON, plus a flag for whether
 * it is the SMS default.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so equality and toString go by identity.
 */
class CountryCallingCode2(
    @SerializedName("countryName") val countryName: String = "",
    @SerializedName("countryCode") val countryCode: String = "",
    @SerializedName("callingCode") val callingCode: String = "",
    @SerializedName("isSmsDefault") val isSMSDefault: Boolean = false
)
