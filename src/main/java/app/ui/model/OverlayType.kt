/*
 * Single overlay kind, mapped by Gson from "imageOverlay".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class OverlayType {
    @SerializedName("imageOverlay")
    IMAGE_OVERLAY,
}
