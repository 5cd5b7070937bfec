/*
 * Maps three size names to dp values read from BrivelioCircularProgressIndicatorDefaults.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp

enum class CircularProgressIndicatorSize {
    Small,
    Medium,
    Large,
    ;

    val value: Dp
        /**
         * ReadOnlyComposable lets the getter be read during composition without emitting UI, so
         * each read returns the defaults for the current composition.
         */
        @Composable
        @ReadOnlyComposable
        get() = when (this) {
            Small -> BrivelioCircularProgressIndicatorDefaults.smallSize
            Medium -> BrivelioCircularProgressIndicatorDefaults.mediumSize
            Large -> BrivelioCircularProgressIndicatorDefaults.largeSize
        }
}
