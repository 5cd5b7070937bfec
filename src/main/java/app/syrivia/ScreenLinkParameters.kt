package app.syrivia

import com.google.gson.annotations.SerializedName

/**
 * Names the screen a SHOW_SCREEN link opens.
 */
data class ScreenLinkParameters(
    @SerializedName("screenId")
    val screenId: String? = null,
) : LinkActionParameters
