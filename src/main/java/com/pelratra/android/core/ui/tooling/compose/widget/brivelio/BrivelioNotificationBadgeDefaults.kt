package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import q0.v0_2

/**
 * Container and content use the matching negative background and content tokens; change them
 * together.
 */
object BrivelioNotificationBadgeDefaults {
    val containerColor: v0_2
        @Composable
        get() = BrivelioThemeAccessors.colorScheme.backgroundNegativeDefault

    val contentColor: v0_2
        @Composable
        get() = BrivelioThemeAccessors.colorScheme.backgroundNegativeContent
}
