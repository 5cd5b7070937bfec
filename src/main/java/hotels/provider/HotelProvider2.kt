/*
 * Lists the hotel providers, each mapped by @SerialName to the lowercase string used when it is
 * encoded or decoded.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.HotelProvider")
enum class HotelProvider2 {
    /**
     * Values are matched by these serial names, not by the constant names, so renaming a constant
     * leaves the encoded form unchanged.
     */
    @SerialName("line")
    LINE,

    @SerialName("naver")
    NAVER,

    @SerialName("onekeycash")
    ONEKEYCASH,

    @SerialName("hotelsdotcom")
    HOTELSDOTCOM
}
