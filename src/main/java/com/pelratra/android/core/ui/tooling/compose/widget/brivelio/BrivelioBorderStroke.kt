/*
 * Builds a BorderStroke whose width and color default to the theme's medium border and default
 * border color, read during composition, and either can be overridden per call.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

@Composable
fun brivelioBorderStroke(
    width: Dp = BrivelioThemeAccessors.border.medium,
    color: Color = BrivelioThemeAccessors.colorScheme.borderDefault,
) = BorderStroke(
    width = width,
    color = color
)
