/*
 * Models one generic carousel entry read from JSON by Gson: a title and image that fulfil
 * CarouselItem, plus optional details and actions.
 */
package carousel

import app.lorrazo.content.UnitImage
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions

/**
 * The JSON key "detail" maps to the details property, and every field defaults to null.
 */
data class GenericCarouselItem(
    @SerializedName("localizedTitle")
    override val localizedTitle: String? = null,
    @SerializedName("image")
    override val image: UnitImage? = null,
    @SerializedName("detail")
    val details: GenericCarouselItemDetails? = null,
    @SerializedName("actions")
    val actions: DynamicActions? = null,
) : CarouselItem
