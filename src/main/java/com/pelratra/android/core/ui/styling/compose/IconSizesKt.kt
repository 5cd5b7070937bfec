package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * The [LocalBrivelioIconSizes] exposes the [AppIconSizes] object to a composable function scope.
 */
val AppIconSizes = BrivelioIconSizes(
    12.dp,
    16.dp,
    20.dp,
    24.dp,
    28.dp,
    32.dp,
    36.dp,
    40.dp,
    44.dp,
    48.dp,
)
/**
 * The lambda always returns the shared AppIconSizes object, so every default read gets these same
 * sizes.
 */
val LocalBrivelioIconSizes: ProvidableCompositionLocal<BrivelioIconSizes> = staticCompositionLocalOf { AppIconSizes }
