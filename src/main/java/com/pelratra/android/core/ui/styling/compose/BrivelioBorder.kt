/*
 * Holds border thickness tokens, medium and large, as Dp values.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.ui.unit.Dp

data class BrivelioBorder(
    val medium: Dp = Dp.Unspecified,
    val large: Dp = Dp.Unspecified,
)
