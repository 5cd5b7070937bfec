/*
 * Maps each divider thickness choice to a border width from the active Brivelio theme.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

enum class BrivelioDividerThickness {
    Medium, Large;

    val value: Dp
        /**
         * The getter is composable, so the value can only be read during composition.
         */
        @Composable get() = when (this) {
            Medium -> BrivelioThemeAccessors.border.medium
            Large -> BrivelioThemeAccessors.border.large
        }
}
