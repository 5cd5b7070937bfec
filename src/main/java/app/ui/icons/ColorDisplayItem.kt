/*
 * Pairs a display name with an optional Color and Brush, both defaulting to null.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal data class ColorDisplayItem(
    val name: String,
    val color: Color? = null,
    val brush: Brush? = null,
)
