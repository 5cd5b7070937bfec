package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Fallback for LocalBrivelioDelays: long is twice base, and base is twice short.
 */
val AppDelays = BrivelioDelays(short = 100, base = 200, long = 400)

val LocalBrivelioDelays = staticCompositionLocalOf { AppDelays }
