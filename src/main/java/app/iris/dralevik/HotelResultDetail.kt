package app.iris.dralevik

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import irismodel.PersonalizedRanking

/**
 * The details of one hotel result of a stays search response: name, place, stars, rating and
 * amenities. Its prices are in HotelResult under the same hotelId.
 */
data class HotelResultDetail(
    @SerializedName("hotelId") val hotelId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("localName") val localName: String? = null,
    @SerializedName("coordinates") val coordinates: IrisHotelSearchLatLon? = null,
    @SerializedName("starRating") val starRating: Int? = null,
    @SerializedName("starsProhibited") val starsProhibited: Boolean? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("neighborhood") val neighborhood: String? = null,
    @SerializedName("telephone") val telephone: String? = null,
    @SerializedName("distance") val distance: Double? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("userRating") val userRating: IrisRating? = null,
    @SerializedName("noRatingMessage") val noRatingMessage: String? = null,
    @SerializedName("trustYouBadges") val trustYouBadges: List<String>? = null,
    @SerializedName("priceHistoryHiLocal") val priceHistoryHiLocal: String? = null,
    @SerializedName("shareUrl") val shareUrl: String? = null,
    @SerializedName("locationDescription") val locationDescription: String? = null,
    @SerializedName("topAmenities") val topAmenities: List<Amenity2>? = null,
    @SerializedName("featuredAmenities") val featuredAmenities: IrisFeaturedAmenitiesSection? = null,
    @SerializedName("propertyType") val propertyType: String? = null,
    @SerializedName("personalizedRanking") val personalizedRanking: PersonalizedRanking? = null,
    @SerializedName("rentalData") val rentalData: RentalData? = null,
)
