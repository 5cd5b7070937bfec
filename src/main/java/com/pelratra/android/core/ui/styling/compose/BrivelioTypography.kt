package com.pelratra.android.core.ui.styling.compose

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import typography.KameleonTypography
import typography.appTypography

/**
 * Reads outside a provider get the app's typography.
 */
val LocalBrivelioTypography = staticCompositionLocalOf<KameleonTypography> { appTypography }

/**
 * The Material typography the theme hands to MaterialTheme, mapped from the app's typography so
 * Material components draw their text in the same styles.
 */
internal val materialTypography = Typography(
    displayLarge = appTypography.displayLarge,
    displayMedium = appTypography.displayMedium,
    displaySmall = appTypography.displaySmall,
    headlineLarge = appTypography.headerLarge,
    headlineMedium = appTypography.headerMedium,
    headlineSmall = appTypography.headerSmall,
    titleLarge = appTypography.headerMedium,
    titleMedium = appTypography.headerXsmall,
    titleSmall = appTypography.bodyMediumEmphasis,
    bodyLarge = appTypography.bodyLarge,
    bodyMedium = appTypography.bodyMedium,
    bodySmall = appTypography.bodySmall,
    labelLarge = appTypography.labelLarge,
    labelMedium = appTypography.labelMedium,
    labelSmall = appTypography.labelSmall,
)
