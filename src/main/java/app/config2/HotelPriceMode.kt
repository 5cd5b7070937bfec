/*
 * Describes one selectable hotel price mode: its display name, lookup key, optional disclaimer and
 * whether it is the default.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class HotelPriceMode(
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("isDefault") val isDefaultPriceMode: Boolean = false,
    @SerializedName("key") val modeKey: String = "",
    @SerializedName("disclaimerText") val disclaimerText: String? = null
) {
    override fun toString(): String {
        return "RemoteServerConfigHotelPriceMode(displayName=$displayName, isDefaultPriceMode=$isDefaultPriceMode, modeKey=$modeKey, disclaimerText=$disclaimerText)"
    }
}
