/*
 * Treats a window as compact when either its width class or its height class is COMPACT.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass

/**
 * For example, a landscape phone with compact height counts as compact.
 */
val WindowSizeClass.isCompact: Boolean
    get() = windowWidthSizeClass == WindowWidthSizeClass.COMPACT || windowHeightSizeClass == WindowHeightSizeClass.COMPACT
