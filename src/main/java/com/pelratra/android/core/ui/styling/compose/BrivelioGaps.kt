package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing scale of the design system, from no gap to the widest one.
 */
data class BrivelioGaps(
    val zero: Dp = Dp.Unspecified,
    val veryTiny: Dp = Dp.Unspecified,
    val tiny: Dp = Dp.Unspecified,
    val verySmall: Dp = Dp.Unspecified,
    val small: Dp = Dp.Unspecified,
    val base: Dp = Dp.Unspecified,
    val medium: Dp = Dp.Unspecified,
    val large: Dp = Dp.Unspecified,
    val veryLarge: Dp = Dp.Unspecified,
    val extraLarge: Dp = Dp.Unspecified,
    val veryExtraLarge: Dp = Dp.Unspecified,
    val huge: Dp = Dp.Unspecified,
    val veryHuge: Dp = Dp.Unspecified,
)

/**
 * The app's gaps. They follow the gap dimensions of the views (gap_zero 0, gap_xxx_small 2,
 * gap_xx_small 4, gap_x_small 6, gap_small 8, gap_base 16, gap_large 24, gap_x_large 32,
 * gap_xx_large 40, gap_xxx_large 48, gap_xxxx_large 64); base and huge sit between their
 * neighbours.
 */
val AppGaps = BrivelioGaps(
    zero = 0.dp,
    veryTiny = 2.dp,
    tiny = 4.dp,
    verySmall = 6.dp,
    small = 8.dp,
    base = 12.dp,
    medium = 16.dp,
    large = 24.dp,
    veryLarge = 32.dp,
    extraLarge = 40.dp,
    veryExtraLarge = 48.dp,
    huge = 56.dp,
    veryHuge = 64.dp,
)

/**
 * Reads outside a provider get [AppGaps].
 */
val LocalBrivelioGaps = staticCompositionLocalOf { AppGaps }
