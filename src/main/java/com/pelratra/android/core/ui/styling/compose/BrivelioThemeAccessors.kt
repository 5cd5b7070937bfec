package com.pelratra.android.core.ui.styling.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.window.core.layout.WindowSizeClass
import app.theme.ColorTokens
import com.valentinilk.shimmer.LocalShimmerTheme
import typography.KameleonTypography

/**
 * Provides access to current theme values.
 */
object BrivelioThemeAccessors {

    /**
     * Color scheme used for the current theme.
     */
    val colorScheme: ColorTokens
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioColorScheme.current

    /**
     * Colours of the current theme's colour scheme, named by their use.
     */
    val color: BrivelioColors
        @Composable
        @ReadOnlyComposable
        get() = BrivelioColors(LocalBrivelioColorScheme.current)

    /**
     * Typography tokens used for the current theme.
     */
    val typography: KameleonTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioTypography.current

    /**
     * A shape system for a set of shapes to be used by Material Design components.
     */
    val shapes: Shapes
        /**
         * Shapes are read from MaterialTheme, not a Brivelio local, so they follow the closest
         * MaterialTheme around the caller, which need not be the one BrivelioTheme sets up.
         */
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes

    /**
     * Static icon sizes for the current theme.
     */
    val iconSizes: BrivelioIconSizes
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioIconSizes.current

    /**
     * Static values related to border size and borders shapes configuration for the current theme.
     */
    val border: BrivelioBorder
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioBorder.current

    /**
     * Static gap and margin sizes for the current theme.
     */
    val gap: BrivelioGaps
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioGaps.current

    /**
     * Static corner radius values for the current theme.
     */
    val cornerRadius: BrivelioCornerRadius
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioCornerRadius.current

    /**
     * Static opacity values for the current theme.
     */
    val opacities: BrivelioOpacities
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioOpacities.current

    /**
     * Static duration values for the current theme.
     */
    val durations: BrivelioDurations
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioDurations.current

    /**
     * Static delay values for the current theme.
     */
    val delays: BrivelioDelays
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioDelays.current

    /**
     * Static elevations for the current theme.
     */
    val elevations: BrivelioElevations
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioElevations.current

    /**
     * Layout related values for the current theme.
     */
    val layout: BrivelioLayout
        @Composable
        @ReadOnlyComposable
        get() = LocalBrivelioLayout.current

    /**
     * The text style at the current position in the composition.
     */
    val textStyle: TextStyle
        /**
         * This is the Material3 local, so it reflects any nearer LocalTextStyle provider, not only
         * the theme root.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalTextStyle.current

    /**
     * The content color associated with the element.
     */
    val contentColor: Color
        /**
         * This is the Material3 local, so a nearer provider below BrivelioTheme overrides it.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalContentColor.current

    /**
     * Whether the current theme is in the dark mode.
     */
    val isDarkMode: Boolean
        /**
         * True for onlyDark variants even when the system or caller asked for a light theme.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalIsDarkBrivelioTheme.current

    /**
     * The current window size class of the device.
     */
    val windowSizeClass: WindowSizeClass
        @Composable
        @ReadOnlyComposable
        get() = LocalWindowSizeClass.current

    /**
     * Shimmer theme provided for the current theme.
     */
    val shimmerTheme: BrivelioShimmer
        /**
         * Every read wraps the provided shimmer theme in a new BrivelioShimmer instance.
         */
        @Composable
        @ReadOnlyComposable
        get() = BrivelioShimmer(LocalShimmerTheme.current)
}

/**
 * The theme's accessors under the theme's own name, as in BrivelioTheme.colorScheme.
 */
typealias BrivelioTheme = BrivelioThemeAccessors
