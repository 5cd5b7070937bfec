/*
 * A Gson-serializable search location that holds one airport code and has the fixed locationType
 * "nearbyAirports".
 */
package app.search.location

import com.google.gson.annotations.SerializedName

data class NearbyAirportsSearchLocation(
    @SerializedName("airport")
    val airportCode: String
) : SearchLocation {

    @SerializedName("locationType")
    override val locationType = "nearbyAirports"
}
