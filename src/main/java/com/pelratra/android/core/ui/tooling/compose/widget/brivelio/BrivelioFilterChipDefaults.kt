/*
 * Holds a filter chip's fixed sizes alongside padding and shape read from the current theme.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

@Suppress("MagicNumber")
object BrivelioFilterChipDefaults {
    val height = 36.dp

    val widthDefault = 84.dp
    val widthDefaultIcon = 44.dp
    /**
     * These getters read the theme at call time, so they only work inside composable code, unlike
     * the fixed dp values.
     */
    val horizontalPaddingDefault
        @Composable get() = BrivelioThemeAccessors.gap.verySmall
    val horizontalPaddingIcon
        @Composable get() = BrivelioThemeAccessors.gap.small

    val borderWith = 1.dp
    val shape
        @Composable get() = BrivelioThemeAccessors.shapes.small
}
