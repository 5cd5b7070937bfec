/*
 * Maps the app's color tokens onto Compose Material 3 color schemes and the content color. Both
 * scheme builders read the same tokens from BrivelioThemeAccessors.colorScheme during composition,
 * so they must be called from a composable. The default content color comes from that same source.
 * LocalBrivelioColorScheme falls back to AppLightColors when no provider sets it.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.AppLightColors

/**
 * Static local: changing the provided value recomposes the whole provided subtree instead of
 * tracking individual readers.
 */
val LocalBrivelioColorScheme = staticCompositionLocalOf { AppLightColors }

/**
 * Sets LocalContentColor for content, so Material text and icons inside use this color unless they
 * set their own; the default is the app content elevation token.
 */
@Composable
fun ProvideContentColor(
    color: Color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides color, content = content)
}

/**
 * Sets the same ten roles as the light builder; every role not listed keeps darkColorScheme's
 * baseline value.
 */
@Composable
fun brivelioDarkColorScheme() = darkColorScheme(
    primary = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
    primaryContainer = BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
    surface = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
    onSurface = BrivelioThemeAccessors.colorScheme.elevationAppContent,
    errorContainer = BrivelioThemeAccessors.colorScheme.backgroundNegativeDefault,
    onErrorContainer = BrivelioThemeAccessors.colorScheme.backgroundNegativeContent,
    outline = BrivelioThemeAccessors.colorScheme.borderDefault,
    outlineVariant = BrivelioThemeAccessors.colorScheme.borderMid,
    surfaceContainer = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt,
    surfaceContainerHigh = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight,
)

@Composable
fun brivelioLightColorScheme() = lightColorScheme(
    primary = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
    primaryContainer = BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
    surface = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
    onSurface = BrivelioThemeAccessors.colorScheme.elevationAppContent,
    errorContainer = BrivelioThemeAccessors.colorScheme.backgroundNegativeDefault,
    onErrorContainer = BrivelioThemeAccessors.colorScheme.backgroundNegativeContent,
    outline = BrivelioThemeAccessors.colorScheme.borderDefault,
    outlineVariant = BrivelioThemeAccessors.colorScheme.borderMid,
    surfaceContainer = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt,
    surfaceContainerHigh = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight,
)
