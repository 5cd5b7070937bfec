/*
 * Visibility rules for filter items, each read by Gson from its lowercase JSON name.
 */
package app.iris.filter

import com.google.gson.annotations.SerializedName

enum class VisibilityStrategy {
    @SerializedName("all")
    VISIBLE,

    @SerializedName("selected")
    VISIBLE_IF_IN_BUCKET,

    @SerializedName("unselected")
    VISIBLE_IF_NOT_IN_BUCKET,

    @SerializedName("none")
    NOT_VISIBLE,
}
