/*
 * Supplies tab defaults: a text style read from the active theme through a composable getter, and
 * a minimum height.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object BrivelioTabDefaults {

    @get:Composable
    val textStyle: TextStyle
        get() {
            return BrivelioThemeAccessors.typography.bodyMediumEmphasis
        }

    /**
     * Fixed at 46 dp whatever the theme.
     */
    val minHeight = 46.dp
}
