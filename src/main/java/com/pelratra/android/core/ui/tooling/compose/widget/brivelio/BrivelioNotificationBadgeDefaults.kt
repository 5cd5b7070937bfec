/*
 * Supplies the notification badge's default fill and content colours, read from the current
 * Brivelio theme's negative background tokens on each access during composition.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.graphics.Color

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioNotificationBadgeDefaults {
    val containerColor: Color
        @Composable
        get() = BrivelioThemeAccessors.colorScheme.backgroundNegativeDefault

    val contentColor: Color
        @Composable
        get() = BrivelioThemeAccessors.colorScheme.backgroundNegativeContent
}
