/*
 * Holds one composable content lambda that draws ButtonsScreen inset by the padding its host
 * passes in.
 */
package com.pelratra.android.admin.catalog.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
    internal val lambda589037398: @Composable (PaddingValues) -> Unit = { innerPadding ->
        ButtonsScreen(Modifier.padding(innerPadding))
    }
}
