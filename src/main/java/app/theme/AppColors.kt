package app.theme

/** Colors to be used in the light mode */
val AppLightColors: ColorTokens = DefaultColorTokens

/** Colors to be used in the dark mode, currently the same as the light mode ones */
val AppDarkColors: ColorTokens = AppLightColors
