/*
 * Provides the active theme variant through composition, defaulting to a fixed named variant.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalBrivelioThemeVariant = compositionLocalOf { BrivelioThemeVariant.findVariant("cheapflights") }

/**
 * Reads the nearest provided variant, so call it from composition.
 */
@Composable
fun getBrivelioThemeVariant(): BrivelioThemeVariant = LocalBrivelioThemeVariant.current
