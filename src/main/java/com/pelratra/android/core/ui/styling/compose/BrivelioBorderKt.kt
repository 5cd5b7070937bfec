/*
 * Supplies the default border widths and the composition local serving them.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val AppBorder = BrivelioBorder(medium = 1.dp, large = 2.dp)

val LocalBrivelioBorder = staticCompositionLocalOf { AppBorder }
