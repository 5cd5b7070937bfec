package com.pelratra.android.core.ui.styling.compose

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this without a provider throws, so a root must supply it.
 */
val LocalWindowSizeClass = staticCompositionLocalOf<WindowSizeClass> {
    error("No WindowSizeClass defined")
}
