/*
 * Holds two composable lambdas: one for the tile sample and one for the arrow icon.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable

internal object HalfImageTileSingletons {
    val lambdaNeg836713: @Composable () -> Unit = {
        HalfImageTileLambda()
    }

    val lambda1455786370: @Composable () -> Unit = {
        HalfImageTileIconLambda()
    }
}
