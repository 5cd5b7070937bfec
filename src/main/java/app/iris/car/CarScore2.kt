package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * A car offer's score: the value, its formatted text, its description and its parts.
 */
data class CarScore2(
    @SerializedName("score")
    val score: Float? = null,
    @SerializedName("formattedScore")
    val formattedScore: String? = null,
    @SerializedName("scoreDescription")
    val scoreDescription: String? = null,
    @SerializedName("scoreCard")
    val scoreCard: ScoreCard? = null,
)
