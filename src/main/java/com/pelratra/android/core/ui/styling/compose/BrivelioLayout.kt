/*
 * Holds three spacing values, each Dp.Unspecified until a size-based calculation supplies it.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.ui.unit.Dp

data class BrivelioLayout(
    val bodyMargin: Dp = Dp.Unspecified,
    val responsiveMargin: Dp = Dp.Unspecified,
    val responsivePadding: Dp = Dp.Unspecified,
)
