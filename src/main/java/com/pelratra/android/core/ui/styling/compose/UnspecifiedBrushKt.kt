/*
 * Adds Brush.Unspecified, returning one cached gradient built only from Color.Unspecified stops.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

private val brushUnspecified = Brush.linearGradient(listOf(Color.Unspecified, Color.Unspecified))
val Brush.Companion.Unspecified: Brush
    get() = brushUnspecified
