package carousel

import com.google.gson.annotations.SerializedName

/**
 * A stay's star rating on a carousel item, drawn as stars or as circles.
 */
data class Stars(
    @SerializedName("numberOfStars") val numberOfStars: Int = 0,
    @SerializedName("useCircles") val useCircles: Boolean = false
)
