/*
 * Presentation values that Gson reads from "root", "navigationStack", "modal" or "bottomSheet".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class NavigationPresentation {
    @SerializedName("root")
    ROOT,
    @SerializedName("navigationStack")
    NAVIGATION_STACK,
    @SerializedName("modal")
    MODAL,
    @SerializedName("bottomSheet")
    BOTTOM_SHEET,
}
