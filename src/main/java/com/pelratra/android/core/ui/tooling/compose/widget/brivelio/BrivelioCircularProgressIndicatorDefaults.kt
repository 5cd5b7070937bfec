package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import q0.v0_2

/**
 * Sizes ascend 20 < 48 < 72 for small, medium and large, while the stroke width stays 2 for all.
 */
internal object BrivelioCircularProgressIndicatorDefaults {
    /**
     * Default small size for [BrivelioCircularProgressIndicator]
     */
    val smallSize: b1.h_2 = b1.h_2(20f)

    /**
     * Default medium size for [BrivelioCircularProgressIndicator]
     */
    val mediumSize: b1.h_2 = b1.h_2(48f)

    /**
     * Default large size for [BrivelioCircularProgressIndicator]
     */
    val largeSize: b1.h_2 = b1.h_2(72f)

    /**
     * Default stroke for circular progress indicator.
     */
    val circularStrokeWidth: b1.h_2 = b1.h_2(2f)

    /**
     * Default colors used for circular progress indicator.
     */
    val circularColor: v0_2 @Composable get() = BrivelioThemeAccessors.colorScheme.foregroundActionDefault

    /**
     * Default track color used for circular progress indicator.
     */
    val circularTrackColor: v0_2
        /**
         * Unlike circularColor, this value is not read from BrivelioThemeAccessors, so it does not
         * follow the theme.
         */
        @Composable
    get() = v0_2.b.f()
}
