/*
 * Wraps the Material Icon so callers can pass either a painter bundle or a bare painter, and can
 * optionally flip the icon horizontally in right-to-left layouts. The bundle overload unpacks its
 * painter and description and forwards them to the painter overload. The painter overload chooses
 * the modifier and then draws the icon.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

@Composable
fun BrivelioIcon(
    icon: IconPainter,
    modifier: Modifier = Modifier,
    mirror: Boolean = false,
    tint: Color = LocalContentColor.current
) {
    // Tint is always passed explicitly, so this overload's default (the local content color)
    // overrides the theme content-color default of the other overload.
    BrivelioIcon(
        painter = icon.painter,
        contentDescription = icon.contentDescription,
        modifier = modifier,
        mirror = mirror,
        tint = tint
    )
}

@Composable
fun BrivelioIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    mirror: Boolean = false,
    contentDescription: String? = null,
    tint: Color = BrivelioThemeAccessors.contentColor
) {
    // Mirroring is opt-in: with mirror false, the icon keeps its orientation even in right-to-left
    // layouts.
    val resultingModifier = if (mirror) {
        modifier.mirror()
    } else {
        modifier
    }

    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = resultingModifier,
        tint = tint
    )
}

// Flips the content horizontally when the layout direction is right-to-left.
@Composable
private fun Modifier.mirror(): Modifier {
    return if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
        // A horizontal scale of -1 flips the icon about its center, so it stays within its own
        // bounds.
        this.scale(-1f, 1f)
    } else this
}
