/*
 * Sets disabled opacities to 0.4 general, 0.2 charts and 0.7 maps, served by
 * LocalBrivelioOpacities.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.staticCompositionLocalOf

val AppOpacities = BrivelioOpacities(
    globalDisabled = 0.4f,
    chartDisabled = 0.2f,
    mapDisabled = 0.7f
)

val LocalBrivelioOpacities = staticCompositionLocalOf {
    AppOpacities
}
