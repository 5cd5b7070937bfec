/*
 * Wraps the list of hotel price modes that the server sends under the JSON key Hotel.
 */
package app.config2

import com.pelratra.android.core.util.CollectionUtils
import com.google.gson.annotations.SerializedName

data class HotelPriceModes(
    @SerializedName("Hotel") val stays: List<HotelPriceMode> = CollectionUtils.emptyList()
) {
    override fun toString(): String {
        return "RemoteServerConfigPriceModes(stays=$stays)"
    }
}
