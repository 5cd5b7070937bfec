/*
 * Supplies the default divider color, taken from the Brivelio theme's border color at composition
 * time.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioDividerDefaults {
    val color: Color
        /**
         * Being composable, this getter can only be read from inside a composable function.
         */
        @Composable
        get() = BrivelioThemeAccessors.colorScheme.borderMid
}
