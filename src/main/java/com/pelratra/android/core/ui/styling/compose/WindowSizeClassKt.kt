/*
 * Composition local for the current window size class.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.window.core.layout.WindowSizeClass
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading it without a provider throws IllegalStateException.
 */
val LocalWindowSizeClass = staticCompositionLocalOf<WindowSizeClass> {
    error("No WindowSizeClass defined")
}
