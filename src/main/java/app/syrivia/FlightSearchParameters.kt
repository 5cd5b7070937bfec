package app.syrivia

import app.search.location.CabinClass
import app.search.location.PassengerType
import app.search.location.SearchLocation
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * A flight search form: its legs, one passenger type per traveller, cabin, bag counts and stops.
 * Every field may be missing.
 */
data class FlightSearchParameters(
    @SerializedName("legs")
    val legs: List<FlightLeg>? = null,
    @SerializedName("passengers")
    val passengers: List<PassengerType>? = null,
    @SerializedName("cabinClass")
    val cabinClass: CabinClass? = null,
    @SerializedName("checkedBags")
    val checkedBags: Int? = null,
    @SerializedName("carryOnBags")
    val carryOnBags: Int? = null,
    @SerializedName("stops")
    val stops: Stops? = null,
    @SerializedName("priceDisplayMode")
    val priceDisplayMode: String? = null,
) : LinkActionParameters {

    /**
     * One leg of the search. The locations are read by IrisFlightLegJsonDeserializer, which picks
     * the location class from each location's locationType.
     */
    data class FlightLeg(
        @SerializedName("origin")
        val origin: SearchLocation? = null,
        @SerializedName("destination")
        val destination: SearchLocation? = null,
        @SerializedName("originInfo")
        val originInfo: SearchLocationInfo? = null,
        @SerializedName("destinationInfo")
        val destinationInfo: SearchLocationInfo? = null,
        @SerializedName("date")
        val departureDate: LocalDate? = null,
        /**
         * The flexible-date option as its API key.
         */
        @SerializedName("flex")
        val flexMode: String? = null,
    )

    enum class Stops {
        NONSTOP,
        UP_TO_ONE_STOP,
    }
}
