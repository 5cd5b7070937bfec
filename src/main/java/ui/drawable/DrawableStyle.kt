/*
 * Holds the shape, corner radius and solid fill color for one drawable.
 */
package ui.drawable

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

data class DrawableStyle(
    val shape: Int = GradientDrawable.RECTANGLE,
    val cornerRadius: Float,
    @ColorInt val color: Int,
)
