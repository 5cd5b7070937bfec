/*
 * Turns a DrawableStyle into a new solid-color GradientDrawable.
 */
package ui.drawable

import android.graphics.drawable.GradientDrawable

class GradientDrawableBuilder {

    /**
     * Each call creates a fresh drawable, so results can be styled separately.
     */
    fun buildGradientDrawable(style: DrawableStyle): GradientDrawable {
        return GradientDrawable().apply {
            shape = style.shape
            cornerRadius = style.cornerRadius
            setColor(style.color)
        }
    }
}
