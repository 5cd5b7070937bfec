package com.pelratra.android.core.ui.styling.compose

import app.theme.ColorTokens
import app.theme.AppDarkColors
import app.theme.AppLightColors
import typography.KameleonTypography
import typography.appTypography

/**
 * Every variant resolves to the same appDarkColors, appLightColors and appTypography, so the
 * variant argument does not change what these functions return.
 */
object BrivelioThemeSchemes {

    /**
     * Builds the color scheme for the given [BrivelioThemeVariant] and [darkTheme] flag.
     */
    fun getColorScheme(themeVariant: BrivelioThemeVariant, darkTheme: Boolean): ColorTokens = if (darkTheme) {
        getColorSchemeDark(themeVariant)
    } else {
        getColorSchemeLight(themeVariant)
    }

    /**
     * Builds the color scheme for the dark theme for the given [BrivelioThemeVariant].
     */
    fun getColorSchemeDark(variant: BrivelioThemeVariant): ColorTokens = AppDarkColors

    /**
     * Builds the color scheme for the light theme for the given [BrivelioThemeVariant].
     */
    fun getColorSchemeLight(variant: BrivelioThemeVariant): ColorTokens = AppLightColors

    /**
     * Builds the typography for the given [BrivelioThemeVariant].
     */
    fun getTypography(variant: BrivelioThemeVariant): KameleonTypography = appTypography

}
