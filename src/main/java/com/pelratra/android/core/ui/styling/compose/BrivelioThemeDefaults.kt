package com.pelratra.android.core.ui.styling.compose

/**
 * The app's own theme variant, the one BrivelioTheme uses when none is given.
 */
val brivelioThemeVariant: BrivelioThemeVariant
    get() = BrivelioThemeVariant.defaultVariant
