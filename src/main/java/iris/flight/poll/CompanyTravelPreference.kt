package iris.flight.poll

import com.google.gson.annotations.SerializedName

/** A company's travel preference for one result. */
data class CompanyTravelPreference(
    @SerializedName("preferred")
    val isPreferred: Boolean = false,

    @SerializedName("recommended")
    val isRecommended: Boolean = false,
)
