/*
 * Derives spacing for the current window: brivelioLayoutBySize turns width, orientation and window
 * width class into a BrivelioLayout. AppLayout, with all values unspecified, is the fallback
 * LocalBrivelioLayout gives when nothing provides a layout.
 */
package com.pelratra.android.core.ui.styling.compose

import android.content.res.Configuration
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

val AppLayout = BrivelioLayout()

val LocalBrivelioLayout = staticCompositionLocalOf { AppLayout }

fun brivelioLayoutBySize(
    windowSizeClass: WindowSizeClass,
    configuration: Configuration,
    sizes: DpSize,
): BrivelioLayout {
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Only the width in dp drives margin and padding; the height in sizes is never read.
    val sizeX = sizes.width.value

    val margin = when {
        sizeX < 533f -> 16.dp
        // Example: a 700 dp width gives 64 dp in portrait but 16 dp in landscape.
        sizeX < 800f -> (if (isLandscape) 16.dp else 64.dp)
        sizeX < 960f -> 116.dp
        sizeX < 1280f -> 196.dp
        else -> 356.dp
    }

    val padding = when {
        sizeX < 600f -> 24.dp
        // Padding uses different breakpoints from margin; a 650 dp width gives 116 dp in landscape
        // and 64 dp in portrait.
        sizeX < 720f -> (if (isLandscape) 116.dp else 64.dp)
        sizeX < 800f -> (if (isLandscape) 192.dp else 32.dp)
        else -> 224.dp
    }

    // Uses the width size class, not raw width, so only EXPANDED gets 64 dp.
    val bodyMargin = when (windowSizeClass.windowWidthSizeClass) {
        WindowWidthSizeClass.COMPACT -> 16.dp
        WindowWidthSizeClass.MEDIUM -> 16.dp
        WindowWidthSizeClass.EXPANDED -> 64.dp
        else -> 16.dp
    }

    return BrivelioLayout(
        bodyMargin = bodyMargin,
        responsiveMargin = margin,
        responsivePadding = padding,
    )
}
