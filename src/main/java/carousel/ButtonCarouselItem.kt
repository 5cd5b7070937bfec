/*
 * A CarouselItem with an image, a button, texts and an optional overlay image, which Gson fills
 * from the annotated keys.
 */
package carousel

import alert.Button
import app.lorrazo.content.UnitImage
import com.google.gson.annotations.SerializedName

/**
 * disabled and hideButton are nullable Booleans, so an absent key leaves null rather than false.
 */
data class ButtonCarouselItem(
    @SerializedName("image")
    override val image: UnitImage? = null,
    @SerializedName("button")
    val button: Button? = null,
    @SerializedName("localizedTitle")
    override val localizedTitle: String? = null,
    @SerializedName("localizedDescription")
    val localizedDescription: String? = null,
    @SerializedName("overlayImage")
    val overlayImage: UnitImage? = null,
    @SerializedName("disabled")
    val isDisabled: Boolean? = null,
    @SerializedName("hideButton")
    val isButtonHidden: Boolean? = null,
) : CarouselItem
