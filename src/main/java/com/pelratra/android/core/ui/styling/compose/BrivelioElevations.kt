package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The elevation levels of the design system, lowest first.
 */
data class BrivelioElevations(
    val level0: Dp = Dp.Unspecified,
    val level1: Dp = Dp.Unspecified,
    val level2: Dp = Dp.Unspecified,
    val level3: Dp = Dp.Unspecified,
    val level4: Dp = Dp.Unspecified,
)

/**
 * The app's elevations, on the Material 3 elevation levels 0 to 4.
 */
val AppElevations = BrivelioElevations(level0 = 0.dp, level1 = 1.dp, level2 = 3.dp, level3 = 6.dp, level4 = 8.dp)

/**
 * Reads outside a provider get [AppElevations].
 */
val LocalBrivelioElevations = staticCompositionLocalOf { AppElevations }
