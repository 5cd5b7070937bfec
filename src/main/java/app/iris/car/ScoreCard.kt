package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * The parts of a car offer's score, each from the service's own scale.
 */
data class ScoreCard(
    @SerializedName("mileageScore")
    val mileageScore: Float? = null,
    @SerializedName("fuelScore")
    val fuelScore: Float? = null,
    @SerializedName("insuranceScore")
    val insuranceScore: Float? = null,
    @SerializedName("freeCancellationScore")
    val freeCancellationScore: Float? = null,
    @SerializedName("securityDepositScore")
    val securityDepositScore: Float? = null,
)
