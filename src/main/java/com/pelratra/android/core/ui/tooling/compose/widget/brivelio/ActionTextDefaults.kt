/*
 * Supplies the default style for action text, taken from the Brivelio theme.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.text.TextStyle

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object ActionTextDefaults {
    val textStyle: TextStyle
        /**
         * The style is read from the theme on each access, so only composable code can call it.
         */
        @Composable get() = BrivelioThemeAccessors.typography.bodyMediumEmphasis
}
