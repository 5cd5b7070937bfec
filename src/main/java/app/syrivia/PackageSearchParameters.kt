package app.syrivia

import app.search.location.SearchLocation2
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * A package (flight plus stay) search form. flexDays is set only for a flexible-days search.
 * Every field may be missing.
 */
data class PackageSearchParameters(
    @SerializedName("origin")
    val origin: SearchLocation2? = null,
    @SerializedName("destination")
    val destination: SearchLocation2? = null,
    @SerializedName("originInfo")
    val originInfo: SearchLocationInfo? = null,
    @SerializedName("destinationInfo")
    val destinationInfo: SearchLocationInfo? = null,
    @SerializedName("departureDate")
    val departureDate: LocalDate? = null,
    @SerializedName("returnDate")
    val returnDate: LocalDate? = null,
    @SerializedName("travelTime")
    val travelTime: Int? = null,
    @SerializedName("flexDays")
    val flexDays: Int? = null,
    @SerializedName("adultCount")
    val adultCount: Int? = null,
    @SerializedName("numPackageChildren")
    val numPackageChildren: Int? = null,
    @SerializedName("childAges")
    val childAges: List<Int>? = null,
    @SerializedName("packageChildAgesUnit")
    val packageChildAgesUnit: String? = null,
) : LinkActionParameters
