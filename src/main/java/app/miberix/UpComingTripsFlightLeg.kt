/*
 * Describes one flight leg of an upcoming trip as Gson reads it. Every field is nullable, and
 * stops, times and durations stay raw strings with no parsing here.
 */
package app.miberix

import com.google.gson.annotations.SerializedName

data class UpComingTripsFlightLeg(
    @SerializedName("airlines")val airlines: List<Airline>? = null,
    @SerializedName("stops")val stops: String? = null,
    @SerializedName("layoverAirports")val layoverAirports: List<String>? = null,
    @SerializedName("originAirport")val originAirport: String? = null,
    @SerializedName("destinationAirport")val destinationAirport: String? = null,
    @SerializedName("legDurationDisplay")val legDurationDisplay: String? = null,
    @SerializedName("departureTime")val departureTime: String? = null,
    @SerializedName("arrivalTime")val arrivalTime: String? = null
)
