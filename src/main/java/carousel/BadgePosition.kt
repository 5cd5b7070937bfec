package carousel

import com.google.gson.annotations.SerializedName

/**
 * The corner of a carousel item's image a badge sits in; Gson turns any other value into null.
 */
enum class BadgePosition {
    @SerializedName("topStart")
    TOP_START,
    @SerializedName("topEnd")
    TOP_END,
    @SerializedName("bottomStart")
    BOTTOM_START,
    @SerializedName("bottomEnd")
    BOTTOM_END,
}
