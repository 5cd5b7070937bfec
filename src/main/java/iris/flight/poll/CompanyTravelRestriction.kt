package iris.flight.poll

import com.google.gson.annotations.SerializedName

/** A company's restriction on one result: a disabled result may not be booked. */
data class CompanyTravelRestriction(
    @SerializedName("disabled")
    val isDisabled: Boolean = false,
)
