/*
 * Holds shared layout constants for provider items: a nested scroll connection and the dimensions
 * of the score pill.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object ProviderItemDefaults {
    /**
     * This empty object keeps the interface's default methods, so it consumes no scroll or fling.
     */
    val noCollapseNestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {}

    val scorePillWidth: Dp = 64.dp

    val scorePillHeight: Dp = 4.dp

}
