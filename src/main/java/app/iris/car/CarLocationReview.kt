package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * The reviews of a car rental location: the formatted overall score and how many reviews make it.
 */
data class CarLocationReview(
    @SerializedName("formattedScore")
    val formattedScore: String? = null,
    @SerializedName("count")
    val count: Int? = null,
)
