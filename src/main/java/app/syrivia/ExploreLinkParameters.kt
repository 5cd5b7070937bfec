package app.syrivia

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * The explore-map search an EXPLORE link opens: origin, budget, stops, flight and trip length,
 * trip type and dates.
 */
data class ExploreLinkParameters(
    @SerializedName("searchDates")
    val searchDates: SearchDates? = null,
    @SerializedName("originAirportCode")
    val originAirportCode: String? = null,
    @SerializedName("budget")
    val budget: Int? = null,
    @SerializedName("isNonStop")
    val isNonStop: Boolean? = null,
    @SerializedName("travelDurationHours")
    val travelDurationHours: Int? = null,
    @SerializedName("tripDurationDays")
    val tripDurationDays: Int? = null,
    @SerializedName("typeOfTrip")
    val typeOfTrip: String? = null,
) : LinkActionParameters {

    /**
     * Either exact dates or a range of months; a full exact pair wins over a month pair.
     */
    data class SearchDates(
        @SerializedName("exactStartDate")
        val exactStartDate: LocalDate? = null,
        @SerializedName("exactEndDate")
        val exactEndDate: LocalDate? = null,
        @SerializedName("monthStartDate")
        val monthStartDate: LocalDate? = null,
        @SerializedName("monthEndDate")
        val monthEndDate: LocalDate? = null,
    )
}
