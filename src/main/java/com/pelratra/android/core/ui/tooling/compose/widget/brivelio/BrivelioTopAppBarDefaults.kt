/*
 * Supplies top app bar defaults: text styles and elevation read from BrivelioThemeAccessors, zero
 * window insets, and TopAppBarColors built from theme colors. The @get:Composable getters can only
 * be read during composition.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Contains default values in order to display a *BrivelioTopAppBar*.
 *
 */
@Suppress("MagicNumber")
@Stable
public object BrivelioTopAppBarDefaults {

    @get:Composable
    public val subtitleTextStyle: TextStyle
        get() = BrivelioThemeAccessors.typography.bodySmall

    @get:Composable
    public val titleTextStyle: TextStyle
        get() = BrivelioThemeAccessors.typography.headerSmall

    /**
     * Read on every access, so it follows the theme in scope at the call site.
     */
    @get:Composable
    public val elevation: Dp
        get() = BrivelioThemeAccessors.elevations.level2

    /**
     * Zero on every side, so the bar adds no padding for system bars.
     */
    @get:Composable
    public val contentWindowInsets: WindowInsets
        get() = WindowInsets(0, 0, 0, 0)

    @Composable
    public fun topAppBarColors(): TopAppBarColors {
        // Container and scrolled container share one color, so the background stays the same when
        // content scrolls under the bar.
        return TopAppBarDefaults.topAppBarColors(
            containerColor = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
            scrolledContainerColor = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
            navigationIconContentColor = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            titleContentColor = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            actionIconContentColor = BrivelioThemeAccessors.colorScheme.elevationAppContent,
        )
    }
}
