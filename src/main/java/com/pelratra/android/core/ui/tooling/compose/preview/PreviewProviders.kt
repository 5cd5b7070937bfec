package com.pelratra.android.core.ui.tooling.compose.preview

/*
 * The other names the previews give the theme item provider: each one supplies the same theme
 * items (variant, dark mode and layout direction) as ThemeItemProvider.
 */

typealias ThemeProvider = ThemeItemProvider

typealias ThemeParametersProvider = ThemeItemProvider

typealias ThemeParameterProvider = ThemeItemProvider

typealias ThemesPreviewProvider = ThemeItemProvider

typealias ThemePreviewProvider = ThemeItemProvider

typealias ThemePreviewItemProvider = ThemeItemProvider

typealias ThemeItemPreviewParameterProvider = ThemeItemProvider

typealias DesignSystemParameterProvider = ThemeItemProvider

/** The theme item under the name some previews give it. */
typealias BrivelioThemeItem = ThemeItem
