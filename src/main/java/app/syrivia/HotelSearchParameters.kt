package app.syrivia

import app.search.location.SearchLocation2
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * A stays search form. Every field may be missing; the mappers decide which ones a search needs.
 */
data class HotelSearchParameters(
    @SerializedName("searchLocation")
    val searchLocation: SearchLocation2? = null,
    @SerializedName("searchLocationInfo")
    val searchLocationInfo: SearchLocationInfo? = null,
    @SerializedName("checkInDate")
    val checkInDate: LocalDate? = null,
    @SerializedName("checkOutDate")
    val checkOutDate: LocalDate? = null,
    @SerializedName("roomCount")
    val roomCount: Int? = null,
    @SerializedName("adultCount")
    val adultCount: Int? = null,
    @SerializedName("childrenCount")
    val childrenCount: Int? = null,
    @SerializedName("childAges")
    val childAges: List<String>? = null,
    @SerializedName("priceDisplayMode")
    val priceDisplayMode: String? = null,
) : LinkActionParameters
