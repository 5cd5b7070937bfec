package com.pelratra.android.core.ui.styling.compose

import androidx.compose.ui.unit.Dp

/**
 * The icon sizes of the design system, smallest first.
 */
data class BrivelioIconSizes(
    val xSmall: Dp = Dp.Unspecified,
    val small: Dp = Dp.Unspecified,
    val base: Dp = Dp.Unspecified,
    val large: Dp = Dp.Unspecified,
    val xLarge: Dp = Dp.Unspecified,
    val x2Large: Dp = Dp.Unspecified,
    val x3Large: Dp = Dp.Unspecified,
    val x4Large: Dp = Dp.Unspecified,
    val x5Large: Dp = Dp.Unspecified,
    val x6Large: Dp = Dp.Unspecified,
)
