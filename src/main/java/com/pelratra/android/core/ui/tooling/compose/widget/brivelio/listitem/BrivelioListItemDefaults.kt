/*
 * Shared list item defaults: a fixed 52.dp minimum height, plus a text style and colors read from
 * the theme during composition.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioListItemDefaults {
    val minHeight: Dp = 52.dp

    val defaultTextStyle: TextStyle
        @Composable
        get() = BrivelioThemeAccessors.typography.bodyMedium

    val contentColor: Color
        @Composable
        get() = BrivelioThemeAccessors.contentColor

    /**
     * Only the alpha changes to the theme's disabled opacity.
     */
    val disabledContentColor: Color
        @Composable
        get() = contentColor.copy(alpha = BrivelioThemeAccessors.opacities.globalDisabled)
}
