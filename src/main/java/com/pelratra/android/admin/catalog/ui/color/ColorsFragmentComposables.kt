/*
 * Holds a composable lambda that draws ColorsScreen inset by the PaddingValues its caller passes
 * in, applied as a padding modifier.
 */
package com.pelratra.android.admin.catalog.ui.color

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ColorsFragmentComposables {
    val colorsScreenContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        ColorsScreen(Modifier.padding(innerPadding))
    }
}
