/*
 * Color roles that Gson maps from camelCase JSON names; each constant is its JSON name in upper
 * snake case, such as "progressSolid" to PROGRESS_SOLID.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class ColorRole {
    @SerializedName("baseSolid")
    BASE_SOLID,
    @SerializedName("baseOutline")
    BASE_OUTLINE,
    @SerializedName("baseText")
    BASE_TEXT,
    @SerializedName("progressSolid")
    PROGRESS_SOLID,
    @SerializedName("actionSolid")
    ACTION_SOLID,
    @SerializedName("negativeSolid")
    NEGATIVE_SOLID,
}
