/*
 * Indicator styles that Gson maps from "bubbles" and "floatingNumber".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class IndicatorStyle {
    @SerializedName("bubbles")
    BUBBLES,
    @SerializedName("floatingNumber")
    FLOATING_NUMBER,
}
