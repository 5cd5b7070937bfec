package com.pelratra.android.core.ui.styling.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.toSize
import androidx.core.view.WindowCompat
import com.valentinilk.shimmer.LocalShimmerTheme

/**
 * [staticCompositionLocalOf] of [Boolean] used to store current theme in the composition tree.
 */
internal val LocalIsDarkBrivelioTheme = staticCompositionLocalOf { false }

/**
 * Creates a new instance of [BrivelioTheme].
 *
 * @param darkTheme determines whether to use dark color scheme. By default, the system is used.
 * @param variant the variant of the theme that we switch to. By default, the application is used.
 * @param updateSystemBars whether to change the color of system bars according to the color scheme of theme.
 * @param content content that should have access to the theme.
 */
@Composable
fun BrivelioTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    variant: BrivelioThemeVariant = brivelioThemeVariant,
    updateSystemBars: Boolean = false,
    content: @Composable () -> Unit
) {
    // Keyed on variant and the darkTheme argument only, so an onlyDark variant still gets the
    // light tokens when darkTheme is false.
    val colorScheme = remember(variant, darkTheme) { BrivelioThemeSchemes.getColorScheme(variant, darkTheme) }
    val typography = remember(variant) { BrivelioThemeSchemes.getTypography(variant) }
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass

    // Pixel window size is turned into dp with the current density, so layout sizing does not
    // depend on screen density.
    val windowSize = with(LocalDensity.current) { currentWindowSize().toSize().toDpSize() }

    val configuration = LocalConfiguration.current
    // Layout is recomputed whenever the size class, configuration or dp window size changes, for
    // example on rotation or resize.
    val layout = remember(windowSizeClass, configuration, windowSize) {
        brivelioLayoutBySize(windowSizeClass, configuration, windowSize)
    }

    val onlyDark = variant.onlyDark
    // onlyDark variants force dark mode for the dark-mode local and the Material color scheme.
    val isDarkCondition = darkTheme || onlyDark

    // Shimmer is rebuilt only when a different color scheme instance is produced.
    val shimmerTheme = remember(colorScheme) { provideBrivelioShimmer(colorScheme) }

    CompositionLocalProvider(
        LocalIsDarkBrivelioTheme provides isDarkCondition,
        LocalBrivelioThemeVariant provides variant,
        LocalBrivelioColorScheme provides colorScheme,
        LocalBrivelioTypography provides typography,
        LocalBrivelioGaps provides AppGaps,
        LocalBrivelioIconSizes provides AppIconSizes,
        LocalBrivelioCornerRadius provides AppCornerRadius,
        LocalBrivelioOpacities provides AppOpacities,
        LocalBrivelioDurations provides AppDurations,
        LocalBrivelioDelays provides AppDelays,
        LocalWindowSizeClass provides windowSizeClass,
        LocalBrivelioLayout provides layout,
        LocalBrivelioBorder provides AppBorder,
        LocalShimmerTheme provides shimmerTheme.value
    ) {
        if (updateSystemBars) {
            val view = LocalView.current
            val context = LocalContext.current

            // SideEffect runs after every successful composition, so the status bar appearance is
            // applied again on each recomposition.
            SideEffect {
                // Throws if the context chain holds no Activity, so updateSystemBars needs an
                // Activity host.
                val window = context.findActivity().window
                val windowInsetsController = WindowCompat.getInsetsController(window, view)
                windowInsetsController.isAppearanceLightStatusBars = !darkTheme
            }
        }

        // Material colors depend only on isDarkCondition, not on the variant.
        val kayakTheme = if (isDarkCondition) {
            brivelioDarkColorScheme()
        } else {
            brivelioLightColorScheme()
        }

        MaterialTheme(
            colorScheme = kayakTheme,
            shapes = MaterialShapes,
            typography = materialTypography
        ) {
            ProvideContentColor(content = content)
        }
    }
}

/**
 * Walks the hierarchy from the given [Context] until an [Activity] in the hierarchy is found.
 *
 * @throws IllegalStateException when an [Activity] could not be found in hierarchy
 */
private fun Context.findActivity(): Activity {
    var context = this
    // Unwraps ContextWrapper layers one at a time; a context that is not a wrapper ends the walk
    // and leads to the error below.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    error("Could not find activity")
}
