/*
 * Defines the app's corner radius values and the composition local that serves them by default.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Steps grow from 4.dp to 48.dp.
 */
val AppCornerRadius = BrivelioCornerRadius(
    xsmall = 4.dp,
    small = 8.dp,
    medium = 12.dp,
    large = 16.dp,
    xlarge = 24.dp,
    xxlarge = 32.dp,
    xxxlarge = 40.dp,
    xxxxlarge = 48.dp,
)

val LocalBrivelioCornerRadius = staticCompositionLocalOf { AppCornerRadius }
