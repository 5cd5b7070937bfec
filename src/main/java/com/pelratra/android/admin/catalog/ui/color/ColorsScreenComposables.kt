/*
 * Exposes two composable lambdas that each call ColorsScreen with no arguments, so both draw
 * identical content.
 */
package com.pelratra.android.admin.catalog.ui.color

import androidx.compose.runtime.Composable

internal object ColorsScreenComposables {
    val colorsScreenContent: @Composable () -> Unit = {
        ColorsScreen()
    }

    val secondColorsScreenContent: @Composable () -> Unit = {
        ColorsScreen()
    }
}
