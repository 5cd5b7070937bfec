package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Animation durations of the design system, in milliseconds.
 */
data class BrivelioDurations(
    val short: Int = 0,
    val base: Int = 0,
    val long: Int = 0,
)

/**
 * The app's durations; base is the 300 ms the views' fades use.
 */
val AppDurations = BrivelioDurations(short = 150, base = 300, long = 500)

/**
 * Reads outside a provider get [AppDurations].
 */
val LocalBrivelioDurations = staticCompositionLocalOf { AppDurations }
