/*
 * Holds corner radius tokens on an eight-step scale from xsmall to xxxxlarge.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.ui.unit.Dp

/**
 * Steps left unset stay Dp.Unspecified.
 */
data class BrivelioCornerRadius(
    val xsmall: Dp = Dp.Unspecified,
    val small: Dp = Dp.Unspecified,
    val medium: Dp = Dp.Unspecified,
    val large: Dp = Dp.Unspecified,
    val xlarge: Dp = Dp.Unspecified,
    val xxlarge: Dp = Dp.Unspecified,
    val xxxlarge: Dp = Dp.Unspecified,
    val xxxxlarge: Dp = Dp.Unspecified,
)
