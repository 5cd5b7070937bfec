package iris.flight.poll

import com.google.gson.annotations.SerializedName

/** How a result's emissions compare with the route's typical emissions. */
enum class Co2StatusValue {
    @SerializedName("positive")
    POSITIVE,

    @SerializedName("negative")
    NEGATIVE,

    @SerializedName("neutral")
    NEUTRAL,
}
