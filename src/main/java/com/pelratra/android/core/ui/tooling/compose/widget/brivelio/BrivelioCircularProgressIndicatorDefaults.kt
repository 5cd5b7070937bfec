package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Sizes ascend 20 < 48 < 72 for small, medium and large, while the stroke width stays 2 for all.
 */
internal object BrivelioCircularProgressIndicatorDefaults {
    /**
     * Default small size for [BrivelioCircularProgressIndicator]
     */
    val smallSize: Dp = 20.dp

    /**
     * Default medium size for [BrivelioCircularProgressIndicator]
     */
    val mediumSize: Dp = 48.dp

    /**
     * Default large size for [BrivelioCircularProgressIndicator]
     */
    val largeSize: Dp = 72.dp

    /**
     * Default stroke for circular progress indicator.
     */
    val circularStrokeWidth: Dp = 2.dp

    /**
     * Default colors used for circular progress indicator.
     */
    val circularColor: Color @Composable get() = BrivelioThemeAccessors.colorScheme.foregroundActionDefault

    /**
     * Default track color used for circular progress indicator.
     */
    val circularTrackColor: Color
        /**
         * Unlike circularColor, this value is not read from BrivelioThemeAccessors, so it does not
         * follow the theme.
         */
        @Composable
    get() = Color.Transparent
}
