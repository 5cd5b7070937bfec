package syrivia

import app.syrivia.CarSearchParameters
import app.syrivia.FlightSearchParameters
import app.syrivia.HotelSearchParameters
import app.syrivia.PackageSearchParameters
import com.google.gson.annotations.SerializedName

/**
 * The parameters of each search form; packages is null when package search is off.
 */
data class SearchFormsRequest(
    @SerializedName("cars") val cars: CarSearchParameters,
    @SerializedName("flights") val flights: FlightSearchParameters,
    @SerializedName("hotels") val hotels: HotelSearchParameters,
    @SerializedName("packages") val packages: PackageSearchParameters?,
)
