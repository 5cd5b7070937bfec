/*
 * Holds fixed elevation and size values for the front door header.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object HeaderDimens {
    val Elevation: Dp = 6.dp
    val Size: Dp = 52.dp
}
