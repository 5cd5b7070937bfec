/*
 * Holds two composable lambdas as object properties. The first pads the sheet content by the
 * insets it is given, and the second renders the whole screen.
 */
package com.pelratra.android.admin.catalog.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object BottomSheetScreenSingletons {
    // Sheet content, padded by the insets the modal bottom sheet hands in.
    internal val `lambda$145192793`: @Composable ColumnScope.(PaddingValues) -> Unit = { paddingValues ->
        BottomSheetContentView(Modifier.padding(paddingValues))
    }

    /**
     * Renders BottomSheetScreen with zero padding and a callback that does nothing.
     */
    internal val `lambda$1435266908`: @Composable () -> Unit = {
        BottomSheetScreen(PaddingValues(), {})
    }
}
