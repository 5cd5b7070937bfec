/*
 * Holds one preview configuration; the defaults are the KAYAK variant, light mode and
 * left-to-right layout.
 */
package com.pelratra.android.core.ui.tooling.compose.preview

import androidx.compose.ui.unit.LayoutDirection
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant

data class ThemeItem(
    val variant: BrivelioThemeVariant = BrivelioThemeVariant.KAYAK,
    val darkTheme: Boolean = false,
    val layoutDirection: LayoutDirection = LayoutDirection.Ltr
)
