/*
 * Composable entry point for the theme settings screen that forwards the current theme state and
 * change callback unchanged to ThemeSettingsContent.
 */
package com.pelratra.android.admin.catalog.ui.settings

import androidx.compose.runtime.Composable
import com.pelratra.android.admin.catalog.ui.ThemeState

@Composable
fun CatalogThemeSettingsScreen(
    themeState: ThemeState,
    onChangeThemeState: (ThemeState) -> Unit
) {
    ThemeSettingsContent(themeState, onChangeThemeState)
}
