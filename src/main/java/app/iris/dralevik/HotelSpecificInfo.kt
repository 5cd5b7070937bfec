/*
 * Adapts hotel data parsed by Gson to the DraleVikHotelInfo interface. It stores the raw fields
 * and derives the interface's location, rating and amenity values from them on each read. Location
 * prefers irisLocationText over neighborhood, and the rating values come from the nested
 * IrisRating.
 */
package app.iris.dralevik

import com.google.gson.annotations.SerializedName
import teldavo.model.DraleVikHotelInfo

data class HotelSpecificInfo(
    @SerializedName("name")
    override val hotelName: String = "",

    @SerializedName("imageUrl")
    override val imageUrl: String? = null,

    @SerializedName("starRating")
    override val starRating: String = "",

    @SerializedName("neighborhood")
    val neighborhood: String? = null,

    @SerializedName("userRating")
    val irisUerRating: IrisRating? = null,

    @SerializedName("displayAmenities")
    val irisTopAmenities: List<Amenity2>? = null,

    @SerializedName("licenseInfo")
    val licenseInfo: LicenseInfo? = null,

    override val propertyTypeText: String? = null,

    override val sleepsText: String? = null,
    val irisLocationText: String? = null
) : DraleVikHotelInfo {
    /**
     * Falls back to neighborhood only when irisLocationText is null, so an empty irisLocationText
     * is still returned as is.
     */
    override val locationText: String?
        get() = irisLocationText ?: neighborhood
    override val ratingLabel: String?
        get() = irisUerRating?.let { it.verdict }
    override val userRating: Double?
        get() = irisUerRating?.let { it.rating.toDouble() }
    /**
     * Amenities whose title is null are dropped, and a missing list yields an empty one.
     */
    override val topAmenities: List<String>
        get() = irisTopAmenities?.mapNotNull { it.title }.orEmpty()

    override fun toString(): String =
        "IrisHotelSearchResponseHotelSpecificInline(hotelName=$hotelName, imageUrl=$imageUrl, " +
            "starRating=$starRating, neighborhood=$neighborhood, irisUerRating=$irisUerRating, " +
            "irisTopAmenities=$irisTopAmenities, licenseInfo=$licenseInfo, propertyTypeText=$propertyTypeText, " +
            "sleepsText=$sleepsText, irisLocationText=$irisLocationText)"
}
