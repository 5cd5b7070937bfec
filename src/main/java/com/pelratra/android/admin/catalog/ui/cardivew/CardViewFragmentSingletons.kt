/*
 * Keeps a single composable lambda that shows the card view screen inside the padding its caller
 * passes in.
 */
package com.pelratra.android.admin.catalog.ui.cardivew

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object CardViewFragmentSingletons {
    @JvmField
    val cardViewContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        CardViewScreen(Modifier.padding(innerPadding))
    }
}
