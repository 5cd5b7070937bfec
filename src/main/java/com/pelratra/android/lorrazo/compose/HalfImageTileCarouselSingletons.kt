/*
 * Keeps one shared composable lambda that renders the carousel sample.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable

internal object HalfImageTileCarouselSingletons {
    val lambda2105373487: @Composable () -> Unit = {
        HalfImageTileCarouselLambda()
    }
}
