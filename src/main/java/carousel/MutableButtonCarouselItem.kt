/*
 * Holds a carousel unit item with an optional button, description, overlay image and disable or
 * hide flags.
 */
package carousel

import app.lorrazo.content.UnitImage
import alert.Button

/**
 * Every field must be passed, though each may be null.
 */
data class MutableButtonCarouselItem(
    override val image: UnitImage?,
    val button: Button?,
    override val localizedTitle: String?,
    val localizedDescription: String?,
    val overlayImage: UnitImage?,
    val isDisabled: Boolean?,
    val isButtonHidden: Boolean?
) : UnitItem
