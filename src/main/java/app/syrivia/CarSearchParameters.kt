package app.syrivia

import app.search.location.SearchLocation2
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * A car search form. Times are whole hours of the day. Every field may be missing.
 */
data class CarSearchParameters(
    @SerializedName("originLocation")
    val originLocation: SearchLocation2? = null,
    @SerializedName("destinationLocation")
    val destinationLocation: SearchLocation2? = null,
    @SerializedName("pickUpLocationInfo")
    val pickUpLocationInfo: SearchLocationInfo? = null,
    @SerializedName("dropOffLocationInfo")
    val dropOffLocationInfo: SearchLocationInfo? = null,
    @SerializedName("startDate")
    val startDate: LocalDate? = null,
    @SerializedName("startTime")
    val startTime: Int? = null,
    @SerializedName("endDate")
    val endDate: LocalDate? = null,
    @SerializedName("endTime")
    val endTime: Int? = null,
    @SerializedName("driverAge")
    val driverAge: Int? = null,
    @SerializedName("carTypeGroups")
    val carTypeGroups: List<String>? = null,
    @SerializedName("pricePresentation")
    val pricePresentation: String? = null,
) : LinkActionParameters
