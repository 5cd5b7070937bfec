/*
 * Pairs an optional base image with an optional overlay image, both read from JSON.
 */
package alert

import app.lorrazo.content.UnitImage
import com.google.gson.annotations.SerializedName

class ImageOverlay(
    @SerializedName(value = "image") val image: UnitImage? = null,
    @SerializedName(value = "overlayImage") val overlayImage: UnitImage? = null,
)
