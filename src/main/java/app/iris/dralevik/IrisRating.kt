package app.iris.dralevik

import com.google.gson.annotations.SerializedName

/**
 * Review rating of a stay: the score, its verdict ("Excellent"), how many reviews it rests on, and
 * what the reviews say.
 */
data class IrisRating(
    @SerializedName("rating")
    val rating: Double = 0.0,
    @SerializedName("verdict")
    val verdict: String? = null,
    @SerializedName("reviewCount")
    val reviewCount: Int? = null,
    @SerializedName("reviewsSentiment")
    val reviewsSentiment: String? = null,
    @SerializedName("reviewsText")
    val reviewsText: String? = null,
)
