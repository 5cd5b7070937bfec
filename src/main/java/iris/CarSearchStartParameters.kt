package iris

import app.search.location.SearchLocation2
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * What starts a car search: the pick-up and drop-off places, dates and hours, the driver's age,
 * the page it starts from and, for a search rerouted from another product, its cross-sell id.
 */
data class CarSearchStartParameters(
    @SerializedName("pickupLocation")
    val pickupSearchLocation: SearchLocation2,
    @SerializedName("dropoffLocation")
    val dropoffSearchLocation: SearchLocation2,
    @SerializedName("pickupTime")
    val pickupTimeHours: Int,
    @SerializedName("dropoffTime")
    val dropoffTimeHours: Int,
    @SerializedName("pickupDate")
    val pickupDate: LocalDate,
    @SerializedName("dropoffDate")
    val dropoffDate: LocalDate,
    @SerializedName("driverAge")
    val driverAge: Int?,
    @SerializedName("pageType")
    val smartyContext: SmartyContext,
    @SerializedName("isReroute")
    val isReroute: Boolean,
    @SerializedName("xsId")
    val crossSellId: String?,
) : SearchStartParameters
