package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Stay search settings of the server config; the limit stays null when the key is absent.
 */
data class HotelSearchConfig(
    @SerializedName("maxGuestsPerRoom") val maxGuestsPerRoom: Int? = null
)
