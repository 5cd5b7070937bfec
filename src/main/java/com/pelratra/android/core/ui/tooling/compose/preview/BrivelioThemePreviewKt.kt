/*
 * Wraps preview content in the Brivelio theme, where each field of an optional ThemeItem overrides
 * the ambient value: the variant falls back to brivelioThemeVariant, dark mode to the system
 * setting, and layout direction to the current LocalLayoutDirection. Content is drawn on a Surface
 * filled with the theme's elevationAppSurface color.
 */
package com.pelratra.android.core.ui.tooling.compose.preview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.brivelioThemeVariant

@Composable
fun BrivelioThemePreview(
    themeItem: ThemeItem? = null,
    content: @Composable () -> Unit
) {
    // ThemeItem fields are non-null, so a given item overrides all three settings; only a null
    // item uses the fallbacks.
    BrivelioTheme(
        variant = themeItem?.variant ?: brivelioThemeVariant,
        darkTheme = themeItem?.darkTheme ?: isSystemInDarkTheme()
    ) {
        CompositionLocalProvider(
            LocalLayoutDirection provides (themeItem?.layoutDirection ?: LocalLayoutDirection.current),
        ) {
            Surface(
                color = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
                content = { content() }
            )
        }
    }
}
