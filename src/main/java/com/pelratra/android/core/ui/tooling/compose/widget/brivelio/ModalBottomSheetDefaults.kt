/*
 * Default values for modal bottom sheets: their window insets and their top offset.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

public object ModalBottomSheetDefaults {
    /**
     * Builds new insets of zero on every side, so no window insets are applied.
     */
    public val noWindowInsets: WindowInsets
        get() = WindowInsets(0, 0, 0, 0)

    public val topOffset: Dp
        /**
         * Comes from the theme gap scale, so only composable code can read it.
         */
        @Composable get() = BrivelioThemeAccessors.gap.veryLarge
}
