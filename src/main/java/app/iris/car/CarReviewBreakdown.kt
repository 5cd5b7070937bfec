/*
 * Holds one review score entry read by Gson; each field is nullable with a null default, so a
 * missing JSON key leaves that field null.
 */
package app.iris.car

import app.cars.ScoreType
import com.google.gson.annotations.SerializedName

data class CarReviewBreakdown(
    @SerializedName("score") val score: Float? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("scoreType") val scoreType: ScoreType? = null,
    @SerializedName("reviewType") val reviewType: ReviewType? = null,
    @SerializedName("categoryDescription") val categoryDescription: String? = null
)
