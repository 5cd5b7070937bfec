/*
 * A search location given as airport codes, serialized with the fixed type tag "airports".
 */
package app.search.location

import com.google.gson.annotations.SerializedName

data class AirportsSearchLocation(
    @SerializedName("airports")
    val airportCodes: List<String>,
) : SearchLocation {
    @SerializedName("locationType")
    override val locationType: String = "airports"
}
