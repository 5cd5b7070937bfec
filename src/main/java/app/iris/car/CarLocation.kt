package app.iris.car

import app.search.location.IrisNamedPoint
import com.google.gson.annotations.SerializedName

/**
 * A pick-up or drop-off place of the car search, from the response's carLocationMap.
 */
data class CarLocation(
    @SerializedName("locationId")
    val locationId: String? = null,
    @SerializedName("geoPoint")
    val geoPoint: IrisNamedPoint? = null,
    @SerializedName("locationType")
    val locationType: CarPickupLocationType? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("addressCity")
    val addressCity: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("isAirport")
    val isAirport: Boolean? = null,
    @SerializedName("airportCode")
    val airportCode: String? = null,
    @SerializedName("airportName")
    val airportName: String? = null,
    @SerializedName("airportCountry")
    val airportCountry: String? = null,
    @SerializedName("terminalName")
    val terminalName: String? = null,
    @SerializedName("displayDistance")
    val displayDistance: String? = null,
    @SerializedName("review")
    val review: CarLocationReview? = null,
)
