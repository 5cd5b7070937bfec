package app.iris.dralevik

import com.google.gson.annotations.SerializedName

/**
 * The kind of place a stays search is for, as the response reports it.
 */
enum class PlaceLocationType {
    @SerializedName("landmark")
    LANDMARK,
    @SerializedName("city")
    CITY,
    @SerializedName("airport")
    AIRPORT,
    @SerializedName("region")
    REGION,
    @SerializedName("free-region")
    FREE_REGION,
    @SerializedName("subregion")
    SUBREGION,
    @SerializedName("country")
    COUNTRY,
    @SerializedName("neighborhood")
    NEIGHBORHOOD;

    /** A region (free or sub-region included) or a whole country, where distances say little. */
    fun isRegionOrCountry(): Boolean = this == REGION || this == FREE_REGION || this == SUBREGION || this == COUNTRY
}
