package similarhotels

import com.google.gson.annotations.SerializedName

/** Stays like the one shown, in three lists: similar ones, better-rated ones and cheaper ones. */
data class SimilarHotelsResponse(
    @SerializedName("similarHotels") val similarHotels: List<SimilarHotel>? = null,
    @SerializedName("betterHotels") val betterHotels: List<SimilarHotel>? = null,
    @SerializedName("cheaperHotels") val cheaperHotels: List<SimilarHotel>? = null,
)

data class SimilarHotel(
    @SerializedName("overview") val overview: SimilarHotelOverview? = null,
)

data class SimilarHotelOverview(
    @SerializedName("hotelId") val hotelId: String? = null,
    @SerializedName("localHotelName") private val localHotelName: String? = null,
    @SerializedName("localizedHotelName") private val localizedHotelName: String? = null,
) {
    /** The name in the user's language, else the stay's own. */
    fun getLocalHotelName(): String? = localizedHotelName ?: localHotelName
}
