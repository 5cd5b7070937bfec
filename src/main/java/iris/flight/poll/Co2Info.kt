package iris.flight.poll

import com.google.gson.annotations.SerializedName

/** A result's carbon emission: its status against the typical value, the difference in percent and the amount. */
data class Co2Info(
    @SerializedName("co2Status")
    val co2Status: Co2StatusValue? = null,

    @SerializedName("co2Percent")
    val co2Percent: Int? = null,

    @SerializedName("co2Amount")
    val co2Amount: Int? = null,
)
