/*
 * Holds the chosen theme variant and dark-mode flag for the catalog's theme.
 */
package com.pelratra.android.admin.catalog.ui

import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant

data class ThemeState(
    val themeVariant: BrivelioThemeVariant = BrivelioThemeVariant.findVariant("cheapflights"),
    val darkTheme: Boolean = false,
)
